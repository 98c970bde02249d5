package com.tencent.news.qnrouter.utils

/**
 * Starts a module once it is loaded; this app has no dynamic modules, so there is nothing to start.
 */
object ModuleInitializer {
    @JvmStatic
    fun initModule(moduleName: String?) {
    }
}
