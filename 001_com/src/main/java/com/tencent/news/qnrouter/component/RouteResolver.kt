/*
 * Picks one route name, or a list of interceptors, from candidate strings by delegating to a
 * selector. It uses the caller's selector if one is given and otherwise the built-in one that
 * takes the first candidate. It derives the mode from the request's validation state.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor

/**
 * 通过选择器从候选路由中选出结果。
 */
class RouteResolver {

    var selector: BaseSelector? = null
        private set

    /**
     * Used whenever a call passes a null resolver.
     */
    private var defaultSelector: BaseSelector = firstSelector

    /**
     * Starts empty, so the first-candidate selector returns null until candidates exist.
     */
    private var candidates: List<String> = emptyList()

    /**
     * With the default selector this returns null, because firstSelector does not override
     * selectInterceptors.
     */
    fun resolveAll(resolver: BaseSelector?, componentRequest: ComponentRequest?): List<AbstractInterceptor<*>?>? {
        val realResolver = resolver ?: defaultSelector
        val mode = computeMode(componentRequest)
        return realResolver.selectInterceptors(candidates, componentRequest, mode)
    }

    /**
     * 返回 selector 的选择结果。
     */
    fun resolve(resolver: BaseSelector?, componentRequest: ComponentRequest?): String? {
        val selector = resolver ?: defaultSelector
        val mode = computeMode(componentRequest)
        return selector.getResult(candidates, componentRequest, mode)
    }

    /**
     * Mode 2 only when a request needs validation and is validated; a null request, or one not
     * needing validation, gives 1.
     */
    private fun computeMode(componentRequest: ComponentRequest?): Int {
        return if (componentRequest != null && componentRequest.needValidate() && componentRequest.isValidate
        ) 2 else 1
    }

    companion object {
        /**
         * 简单的首选实现，直接返回集合中的第一个。
         */
        private val firstSelector = object : BaseSelector() {
            override fun getResult(candidates: List<String>?, request: ComponentRequest?, mode: Int): String? {
                if (candidates.isNullOrEmpty()) {
                    return null
                }
                return candidates[0]
            }
        }
    }
}
