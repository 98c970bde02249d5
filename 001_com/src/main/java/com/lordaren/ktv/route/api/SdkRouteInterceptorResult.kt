/*
 * Holds the answer an interceptor gives for a play deeplink: either stop the route, or name the
 * fragment to open instead.
 */
package com.lordaren.ktv.route.api

open class SdkRouteInterceptorResult() {
    /**
     * 是否拦截路由，拦截后不再处理
     */
    var isIntercept = false

    // 未拦截时使用的 fragmentName，为空则使用默认映射
    var fragmentName: String? = null

    override fun toString(): String {
        return "hashcode: ${hashCode()}, fragmentName: $fragmentName, isIntercept: $isIntercept";
    }
}
