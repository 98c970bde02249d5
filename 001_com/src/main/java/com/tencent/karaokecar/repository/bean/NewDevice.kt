package com.tencent.karaokecar.repository.bean

/**
 * 新设备
 */
data class NewDevice(
    /**
     * 新设备Id
     */
    val id: String
)
