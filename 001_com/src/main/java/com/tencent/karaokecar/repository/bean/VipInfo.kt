/*
 * Membership state with Int time fields, plus two mutable Transient fields kept locally.
 */
package com.tencent.karaokecar.repository.bean

/**
 * Transient fields default to 0, so serializers skipping them leave zero.
 */
data class VipInfo (
        val cur_time: Int,
        val device_vip_expire_time: Int,
        val device_vip_mask: Int,
        val expire_time: Int,
        val score: Int,
        val start_time: Int,
        val status: Int,
        val vip_mask: Int,
        @Transient
        var requestTime : Long = 0, // 请求时的本地时间
        @Transient
        var expire_time_local : Long = 0 // 本地推算的到期时间
)
