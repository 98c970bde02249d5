/*
 * Resolves the request's real route path from its candidate keys and, if none is found, loads the
 * module and searches again. Once a path is known, it records the route name on the request and
 * adds the route-spec interceptors and the interceptors registered for that path to the chain.
 * Only then does it proceed. The chain proceeds even when no path is found, just without the extra
 * interceptors.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.content.Intent
import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.Request
import com.tencent.news.qnrouter.component.RouteRegistry
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor
import com.tencent.news.qnrouter.utils.RouteSearch

class RealPathInterceptor : AbstractInterceptor<Intent>() {

    override fun process(request: Request<Intent>, chain: Chain<Intent>, result: Intent?) {
        this.routeAndProceed(request, chain, result)
    }

    /**
     * realPath is a var because the load callback reassigns it after a successful load.
     */
    protected open fun routeAndProceed(request: Request<Intent>, chain: Chain<Intent>, result: Intent?) {
        val componentRequest = request as ComponentRequest
        var realPath: String? = RouteSearch.findRoute(componentRequest.candidateKeys, componentRequest.resolver, componentRequest)
        if (TextUtils.isEmpty(realPath)) {
            // 找不到路由时先加载模块，加载成功后重新查找
            RouteSearch.loadModuleAndRoute(componentRequest) { success, msg, error ->
                if (success) {
                    realPath = RouteSearch.findRoute(componentRequest.candidateKeys, componentRequest.resolver, componentRequest)
                }
                // Called whether or not loading succeeded; a failed load leaves realPath empty and
                // skips to proceeding.
                proceedWithPath(realPath, componentRequest, chain, result)
            }
        } else {
            proceedWithPath(realPath, componentRequest, chain, result)
        }
    }

    private fun proceedWithPath(
            realPath: String?,
            componentRequest: ComponentRequest,
            chain: Chain<Intent>,
            result: Intent?
    ) {
        if (!TextUtils.isEmpty(realPath)) {
            // Set before findRoutes, so the spec lookup sees the resolved route name on the
            // request.
            componentRequest.setRouteName(realPath)
            val spec = RouteSearch.findRoutes(componentRequest.candidateKeys, componentRequest.resolver, componentRequest)
            if (spec != null) {
                for (interceptor in spec) {
                    chain.addInterceptor(interceptor)
                }
            }

            // The emptiness check above guarantees a non-empty path here, so the !! holds.
            val interceptors = RouteRegistry.getInterceptors(realPath!!)
            if (interceptors != null) {
                for (interceptor in interceptors.filterNotNull()) {
                    chain.addInterceptor(interceptor)
                }
            }
        }
        // Runs once per request, after any added interceptors are queued, so they run later in
        // this chain.
        chain.proceed(result)
    }
}
