/*
 * Starts a virtual page for a routing request. It reuses the component's cached page object or
 * builds one by reflection. If that object implements IVirtualPage, it gets the request and the
 * callback, and completing the callback is then its job.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Intent
import com.tencent.news.callback.AsyncCallback
import com.tencent.news.qnrouter.component.RouteComponent
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.ErrorMessage

class VirtualPageStarter : Starter {
    override fun start(request: ComponentRequest, component: RouteComponent?, callback: AsyncCallback<Intent?>) {
        if (component == null) {
            callback.onError(RouterException(404, ErrorMessage.getErrorMessage(404)))
            return
        }
        try {
            var page: Any? = component.page
            if (page == null) {
                // 实例化虚拟页面
                val clazz = Class.forName(component.componentName)
                val constructors = clazz.getConstructors()
                // Calls the first public constructor with no arguments; a missing class, no usable
                // constructor or any other reflection failure is caught below and reported as 404.
                page = constructors[0].newInstance()
            }

            if (page is IVirtualPage) {
                page.start(request, callback)
            } else {
                callback.onError(RouterException(404, "virtualPage not found"))
            }
        } catch (e: Exception) {
            callback.onError(RouterException(404, e.message, e))
        }
    }
}
