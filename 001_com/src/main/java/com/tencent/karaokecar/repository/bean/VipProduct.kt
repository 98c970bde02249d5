package com.tencent.karaokecar.repository.bean

/**
 * The VIP goods on sale.
 */
data class VipProduct(
    val goods_list: List<VipGood>
)
