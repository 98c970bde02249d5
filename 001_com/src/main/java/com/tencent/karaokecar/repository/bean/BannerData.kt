/*
 * Immutable wrapper around a list of BannerItem entries under items.
 */
package com.tencent.karaokecar.repository.bean

data class BannerData(
    val items: List<BannerItem>
)
