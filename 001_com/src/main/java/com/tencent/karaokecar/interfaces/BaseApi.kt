/*
 * Base contract that every registered API must satisfy; it reports a version string.
 */
package com.tencent.karaokecar.interfaces

interface BaseApi {
    /**
     * 获取API版本号
     */
    fun getVersion(): String
}
