/*
 * Playback states mapped to integer codes 0, 1 and 2 in state.
 */
package com.tencent.karaokecar.repository.network

enum class PlayState(val state: Int) {
    Null(0), Play(1), Pause(2)
}
