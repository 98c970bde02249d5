package com.lordaren.ktv.reporter.superset

/**
 * super set 需要的数据接口
 */
interface ReportDataProvider {
    /**
     * 是否是 vip
     *
     * @return true: 是
     */
    fun isVip(): Boolean
}
