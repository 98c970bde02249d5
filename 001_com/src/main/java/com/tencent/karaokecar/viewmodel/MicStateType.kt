/*
 * Microphone connection and open states, each paired with an integer state value.
 */
package com.tencent.karaokecar.viewmodel

enum class MicStateType(val state: Int) {
    Connected(0), UnConnected(1), MicOpen(2), MicClose(3)
}
