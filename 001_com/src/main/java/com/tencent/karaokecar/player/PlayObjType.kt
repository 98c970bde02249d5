/*
 * Enum with two constants, ugc and ktv, typing play objects.
 */
package com.tencent.karaokecar.player

enum class PlayObjType {
    ugc,
    ktv;
}
