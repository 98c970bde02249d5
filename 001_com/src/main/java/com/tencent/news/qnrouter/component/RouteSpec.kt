/*
 * Holds the candidate components for one route, the interceptors that run with it, and the
 * selector that picks a candidate. The built-in selector matches a candidate's type against a
 * mode, which is either passed in or derived from the request's validation state.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.chain.Interceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

class RouteSpec(candidate: RouteComponent, selector: ComponentSelector?, vararg interceptors: Interceptor<*>) {
    val candidates: ArrayList<RouteComponent>
    val interceptors: ArrayList<Interceptor<*>>
    var selector: ComponentSelector?

    /**
     * 替换跳转拦截器，原有的将被移除
     */
    fun replaceInterceptors(vararg interceptors: Interceptor<*>) {
        // An empty call keeps the current interceptors rather than clearing them.
        if (interceptors.isNotEmpty()) {
            this.interceptors.clear()
            this.interceptors.addAll(arrayListOf(*interceptors).filterNotNull())
        }
    }

    /**
     * A selector passed by the caller wins over this spec's own; if both are null the result is
     * null.
     */
    fun selectCandidate(resolver: ComponentSelector?, componentRequest: ComponentRequest?, mode: Int): RouteComponent? {
        val realResolver = resolver ?: selector
        return realResolver?.getResult(candidates, componentRequest, mode)
    }

    companion object {
        private val defaultSelector: ComponentSelector = object : ComponentSelector {
            override fun getResult(candidates: List<RouteComponent?>?, request: ComponentRequest?, mode: Int): RouteComponent? {
                if (candidates.isNullOrEmpty()) return null

                // A positive mode is matched directly. Otherwise the type is 2 for a validated
                // request that needs validation, else 1.
                val type = if (mode > 0) mode else computeMode(request)
                for (candidate in candidates) {
                    if (candidate != null && candidate.type == type) return candidate
                }
                // For example, candidates of types [3, 1] with mode 0 and a null request return
                // the second one. With mode 2 they return null, because an explicit mode never
                // falls back.
                return if (mode > 0) null else candidates[0]
            }
        }


        private fun computeMode(componentRequest: ComponentRequest?): Int {
            return if (componentRequest != null && componentRequest.needValidate() && componentRequest.isValidate
            ) 2 else 1
        }
    }

    /**
     * The list begins with just the constructor's candidate. A null selector is replaced by the
     * built-in type-matching one.
     */
    init {
        candidates = ArrayList<RouteComponent>().apply { add(candidate) }
        this.interceptors = ArrayList(listOf(*interceptors))
        this.selector = selector ?: defaultSelector
    }
}
