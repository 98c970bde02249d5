/*
 * Carries two integer day counts, days and rest_day.
 */
package com.tencent.karaokecar.repository.bean

data class ExchangeCDKeyRes(
    val days: Int,
    val rest_day: Int
)
