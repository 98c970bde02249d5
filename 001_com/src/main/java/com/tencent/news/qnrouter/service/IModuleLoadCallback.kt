package com.tencent.news.qnrouter.service

/**
 * Told how loading a dynamic module went.
 */
interface IModuleLoadCallback {
    fun onLoadSuccess(moduleName: String?)
    fun initModule(moduleName: String?)
    fun onLoadError(moduleName: String?, throwable: Throwable)
}
