package com.tencent.karaokecar.repository.network

/**
 * The type of a hot recommendation list.
 */
enum class HotType(val num: Int) {
    song(1),
    singer(2),
    theme(3)
}
