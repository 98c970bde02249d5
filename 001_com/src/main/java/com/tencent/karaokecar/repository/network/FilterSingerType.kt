package com.tencent.karaokecar.repository.network

/**
 * A search's filter_singer_type; All (100) filters nothing.
 */
enum class FilterSingerType(val num: Int) {
    Male(0),
    Female(1),
    Group(2),
    All(100)
}
