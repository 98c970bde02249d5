package com.tencent.karaokecar.repository.network

/**
 * Bits of a search's content_flag: what the results hold.
 */
enum class ContentFlag(val num: Int) {
    song(1),
    singer(2)
}
