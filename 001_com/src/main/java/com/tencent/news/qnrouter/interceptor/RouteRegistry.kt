/*
 * Keeps per-key route specs, each holding candidate components, a selector and interceptors, and
 * answers lookups against them. addRoute creates or extends a spec, and getInterceptors and
 * findRoute read it. resolveInterceptors and resolveUrl consult a separate map of resolvers keyed
 * the same way. Every lookup returns null when the key is unknown.
 */
package com.tencent.news.qnrouter.interceptor

import androidx.annotation.IntRange
import com.tencent.news.chain.Interceptor
import com.tencent.news.qnrouter.component.ComponentSelector
import com.tencent.news.qnrouter.component.RouteComponent
import com.tencent.news.qnrouter.component.RouteResolver
import com.tencent.news.qnrouter.component.RouteSpec
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.starter.IVirtualPage
import com.tencent.news.qnrouter.utils.CheckDuplicateConcurrentHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 路由注册器
 */
abstract class RouteRegistry {

    /**
     * 所有的注册用的动态拦截器和静态拦截器
     */
    private val routeGroups = CheckDuplicateConcurrentHashMap<String, RouteSpec>(512)

    /**
     * 注册的路由别名
     */
    private val aliases = CheckDuplicateConcurrentHashMap<String, String>(512)

    /**
     * route的结果处理
     */
    private val handlers = ConcurrentHashMap<String, RouteResolver>(512)

    open fun register(
        key: String,
        candidateName: String,
        @IntRange(from = 1, to = 3)
        type: Int,
        selector: ComponentSelector?,
        vararg interceptors: Interceptor<*>
    ) {
        // Delegates with no page; type is annotated 1 to 3, which lint checks but nothing enforces
        // at runtime.
        addRoute(key, candidateName, null, type, selector, *interceptors)
    }

    /**
     * 动态注册实现 IVirtualPage 的页面到 QNRouter 中
     *
     * @param key url
     * @param candidateName candidateName
     * @param selector Selector
     * @param page 页面
     * @param typeAfterMatch typeAfterMatch
     * @param interceptors interceptors
     */
    fun addRoute(
        key: String,
        candidateName: String,
        page: IVirtualPage?,
        @IntRange(from = 1, to = 3)
        typeAfterMatch: Int,
        selector: ComponentSelector?,
        vararg interceptors: Interceptor<*>
    ) {
        var spec: RouteSpec? = routeGroups[key]
        val candidate = RouteComponent.create(candidateName, page, false, typeAfterMatch)
        // First registration for a key builds a fresh spec with this single candidate.
        if (spec == null) {
            spec = RouteSpec(candidate, selector, *interceptors)
        } else {
            // Later registrations append a candidate, so one key can collect several, and hand the
            // new interceptors to replaceInterceptors; a null selector keeps the one set earlier.
            spec.candidates.add(candidate)
            spec.replaceInterceptors(*interceptors)
            if (selector != null) {
                spec.selector = selector
            }
        }

        // Writing back is needed only for a new spec; for an existing one it stores the same
        // object again.
        routeGroups[key] = spec
    }

    /**
     * 查找路由 url 绑定的态拦截器
     *
     * @param key QNRouter url
     *
     * @return Interceptor<out Any?>
     */
    open fun getInterceptors(
        key: String
    ): List<Interceptor<*>>? {
        val spec = routeGroups[key]
        return spec?.interceptors
    }

    /**
     * 查找路由 url 绑定的动态拦截器
     *
     * @param key QNRouter Url
     * @param request ComponentRequest
     *
     * @return Interceptor<out Any?>?
     */
    open fun resolveInterceptors(
        key: String,
        request: ComponentRequest?
    ): List<AbstractInterceptor<*>>? {
        val resolver: RouteResolver? = handlers[key]
        // Null when no resolver is registered; null entries in the resolved list are dropped.
        return resolver?.resolveAll(resolver.selector, request)?.filterNotNull()
    }

    /**
     * 根据 url 选择出合格的路由候选目标
     *
     * @param key QNRouter 路由
     * @param selector ComponentSelector
     * @param request ComponentRequest
     * @param modeFilter modeFilter
     *
     * @return RouteComponent?
     */
    open fun findRoute(
        key: String,
        selector: ComponentSelector?,
        request: ComponentRequest?,
        modeFilter: Int
    ): RouteComponent? {
        val spec = routeGroups[key] ?: return null
        // The spec chooses among its candidates using the passed selector, the request and
        // modeFilter.
        return spec.selectCandidate(selector, request, modeFilter)
    }

    open fun resolveUrl(
        key: String,
        request: ComponentRequest?
    ): String? {
        // Asks the resolver with its own selector; unknown keys give null.
        val resolver: RouteResolver = handlers[key] ?: return null
        return resolver.resolve(resolver.selector, request)
    }

    open fun getAlias(key: String): String? {
        return aliases[key]
    }
}
