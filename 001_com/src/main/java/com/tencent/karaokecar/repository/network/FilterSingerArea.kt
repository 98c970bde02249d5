package com.tencent.karaokecar.repository.network

/**
 * A search's filter_singer_area; All (100) filters nothing.
 */
enum class FilterSingerArea(val num: Int) {
    Mainland(0),
    HKTaiWan(1),
    EuropeAndAmerica(2),
    JapanKorea(3),
    Other(4),
    All(100)
}
