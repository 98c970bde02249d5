/*
 * Resolves routing data by trying candidate keys in order and keeping the first hit: a target URL,
 * a list of interceptors or a module alias. loadModuleAndRoute uses the alias lookup to decide
 * whether a dynamic module must be loaded before routing. It reports the outcome through a single
 * callback carrying a success flag, the module name and any error.
 */
package com.tencent.news.qnrouter.utils

import android.text.TextUtils

import com.tencent.news.qnrouter.DynamicModuleLoader
import com.tencent.news.qnrouter.FragmentUtils
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor
import com.tencent.news.qnrouter.interceptor.RouteRegistry
import com.tencent.news.qnrouter.service.IModuleLoadCallback

import kotlin.jvm.JvmStatic

object RouteSearch {
    @JvmStatic
    fun findRoute(searchKeys: Array<String?>, routingTable: RouteRegistry, request: ComponentRequest): String? {
        var url: String? = null
        // Null keys are skipped, and the loop stops at the first non-empty URL. If nothing
        // matches, the last resolved value is returned. Example: "a"→null and then "b"→"" returns
        // "", while "a"→"" and then "b"→"u" returns "u".
        for (key in searchKeys) {
            if (key != null) {
                url = routingTable.resolveUrl(key, request)
                if (!TextUtils.isEmpty(url)) {
                    break
                }
            }
        }
        return url
    }

    @JvmStatic
    fun findRoutes(searchKeys: Array<String?>, routingTable: RouteRegistry, request: ComponentRequest): MutableList<AbstractInterceptor<*>>? {
        var interceptors: MutableList<AbstractInterceptor<*>>? = null
        for (key in searchKeys) {
            if (key != null) {
                // As with findRoute, an empty list from the last key is returned as is, and a null
                // result replaces an earlier empty list.
                interceptors = routingTable.resolveInterceptors(key, request)?.toMutableList()
                if (interceptors?.isNotEmpty() == true) {
                    break
                }
            }
        }
        return interceptors
    }

    @JvmStatic
    fun loadModuleAndRoute(componentRequest: ComponentRequest, callback: (success: Boolean, moduleName: String?, err: Throwable?) -> Unit) {
        // An alias found for the request's candidate keys names the module to load.
        val moduleName = findFirstMatch(componentRequest.candidateKeys, componentRequest.resolver)
        // Without a match the callback still reports success, with an empty module name.
        if (moduleName != null) {
            loadDynamicModule(moduleName, componentRequest, object : IModuleLoadCallback {
                override fun onLoadSuccess(moduleName: String?) {
                    callback.invoke(true, moduleName, null)
                }

                override fun initModule(moduleName: String?) {
                    // Module setup is delegated to ModuleInitializer when the loader asks for it.
                    ModuleInitializer.initModule(moduleName)
                }

                override fun onLoadError(moduleName: String?, throwable: Throwable) {
                    callback.invoke(false, moduleName, throwable)
                }
            })
        } else {
            // skip load module
            callback.invoke(true, "", null)
        }
    }

    @JvmStatic
    private fun loadDynamicModule(moduleName: String, componentRequest: ComponentRequest, callback: IModuleLoadCallback) {
        val dynamicModuleLoader = FragmentUtils.getDynamicModuleLoader()
        // With no loader registered, the module is treated as available and success is reported
        // right away.
        if (dynamicModuleLoader != null) {
            dynamicModuleLoader.onNeedDynamicModule(moduleName, componentRequest, callback)
        } else {
            callback.onLoadSuccess(moduleName)
        }
    }

    @JvmStatic
    private fun findFirstMatch(searchKeys: Array<String?>, routingTable: RouteRegistry): String? {
        var url: String? = null
        for (alias in searchKeys) {
            if (alias != null) {
                // Unlike the other searches, any non-null alias ends the loop, even an empty one.
                url = routingTable.getAlias(alias)
                if (url != null) {
                    break
                }
            }
        }
        return url
    }
}
