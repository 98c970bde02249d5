/*
 * Lists the three preload types a PreLoadingManager can be tagged with.
 */
package com.tencent.karaokecar.player

enum class PreLoadingType {
    none,
    ugc,
    ktv
}
