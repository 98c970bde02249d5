/*
 * Immutable record of one goods offer: prices, product ids, payment and redirect URLs, plus nested
 * bar display and QR code data.
 */
package com.tencent.karaokecar.repository.bean

data class VipGood (
        val bar_style: BarDisplay,
        val continuous_month_type: Int,
        val goods_desc: String,
        val goods_type: Int,
        val group_id: String,
        val is_firstopen: Boolean,
        val merger_qrcode: MergerQrCode,
        val pay_url: String,
        val price: String,
        val product_id: String,
        val redirect_uri: String,
        val sale_price: String,
        val sale_product_id: String
)
