/*
 * Holds a mutable page of recordings; ugcs may be null, not just empty.
 */
package com.tencent.karaokecar.repository.bean

data class UgcData(var has_more: Boolean,
                   var total_num: Int,
                   var ugcs: MutableList<Ugc>?)
