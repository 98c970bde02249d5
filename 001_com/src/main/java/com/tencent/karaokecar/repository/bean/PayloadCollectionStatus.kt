package com.tencent.karaokecar.repository.bean

/**
 * 收藏状态
 */
data class PayloadCollectionStatus(
    val result: Int
)
