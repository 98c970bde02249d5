package com.tencent.news.qnrouter.service

/**
 * Told when Services has no implementation for a service (its module would have to be loaded).
 */
interface IServicePageFaultListener {
    fun onNeedDynamicModule(moduleName: String, serviceName: String, implName: String?, callback: IModuleLoadCallback)
}
