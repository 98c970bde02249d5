/*
 * Holds one page of ugcs, plus a has_more flag and a passback string.
 */
package com.tencent.karaokecar.repository.bean

data class CoverSingData(
    var has_more: Boolean,
    var passback: String,
    var ugcs: List<Ugc>
)
