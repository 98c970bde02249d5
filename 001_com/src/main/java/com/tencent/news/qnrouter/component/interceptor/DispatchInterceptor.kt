/*
 * Resolves a ComponentRequest to a route component and starts it, as the last interceptor that
 * ComponentRequest.startChain installs. The candidate keys are tried in order against the
 * request's resolver. If none match, RouteSearch loads a module and the lookup is repeated once in
 * its callback. startComponent then takes the request's preset component when the predicate allows
 * it and runs the hooks. A starter chosen by component type does the launch, and it reports back
 * to the chain through ChainCallback rather than calling proceed.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.content.Intent
import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.Request
import com.tencent.news.qnrouter.component.ComponentSelector
import com.tencent.news.qnrouter.component.RouteComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.starter.ActivityStarter
import com.tencent.news.qnrouter.component.starter.FragmentStarter
import com.tencent.news.qnrouter.component.starter.Starter
import com.tencent.news.qnrouter.component.starter.VirtualPageStarter
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor
import com.tencent.news.qnrouter.interceptor.RouteRegistry
import com.tencent.news.qnrouter.utils.RouteSearch

class DispatchInterceptor : AbstractInterceptor<Intent>() {

    override fun process(request: Request<Intent>, chain: Chain<Intent>, candidate: Intent?) {

        // The cast throws if any other Request type reaches this interceptor.
        val componentRequest = request as ComponentRequest
        resolveAndStart(componentRequest, componentRequest.selector, chain)
    }

    private fun resolveAndStart(req: ComponentRequest, selector: ComponentSelector?, chain: Chain<Intent>) {
        // If the first lookup misses, the repeated lookup after a successful module load may still
        // return null. In that case startComponent tries the fallback.
        var routeComponent: RouteComponent? = findComponent(req.candidateKeys, req.resolver, selector, req)
        if (routeComponent == null) {
            RouteSearch.loadModuleAndRoute(req)
            { isSuccess, _, throwable ->
                if (isSuccess) {
                    routeComponent = findComponent(req.candidateKeys, req.resolver, selector, req)
                    startComponent(routeComponent, req, chain)
                } else throwable?.let { chain.fail(it) }
            }
        } else
            startComponent(routeComponent, req, chain)
    }


    private fun findComponent(
            keys: Array<String?>,
            registry: RouteRegistry,
            selector: ComponentSelector?,
            req: ComponentRequest): RouteComponent? {
        var selector = selector
        for (key in keys) {
            if (key == null) {
                continue
            }
            // The selector applies only when matchKey is "*" or equals this key. It is decided
            // again for each key.
            var keySelector = selector
            // Example: with matchKey "page", only the key "page" is looked up with the selector,
            // and app, /detail and the full string go without one.
            if (!TextUtils.equals(req.matchKey, "*") && !TextUtils.equals(key, req.matchKey)) {
                keySelector = null
            }
            val routeComponent = registry.findRoute(key, keySelector, req, -1)
            if (routeComponent != null) {
                return routeComponent
            }
        }
        return null
    }

    /**
     * The default predicate in ComponentRequest returns false, so a preset component is used only
     * when a caller supplies a predicate that accepts the request.
     */
    private fun resolveFallback(req: ComponentRequest): RouteComponent? {
        return if (req.predicate(req)) {
            req.component
        } else null
    }

    /**
     * The component can still be null after the fallback. The starter is then an ActivityStarter,
     * and it receives null.
     */
    private fun startComponent(routeComponent: RouteComponent?, req: ComponentRequest, chain: Chain<Intent>) {
        var component = routeComponent
        if (component == null) {
            component = resolveFallback(req)
        }
        val starter = createStarter(component)
        // This applies only after setReferrer, which sets fromReferrer. putBoolean does nothing
        // while the request is frozen, but putParam still records fallback_jump.
        if (req.fromReferrer && component != null && component.type == 1) { // fallback
            req.putParam("fallback_jump", true)
            req.putBoolean("no_animation", true)
        }
        // Before-hooks run for every start, even with a null component. After-hooks run only for
        // components flagged isFallback, and both sets run before the starter is called.
        for (beforeHook in req.beforeHooks) {
            beforeHook(req, component)
        }
        if (component != null && component.isFallback) {
            for (afterHook in req.afterHooks) {
                afterHook(req, component)
            }
        }
        starter.startWithChainCallback(req, component, ChainCallback(chain))
    }

    /**
     * A null component or an unlisted type gets an ActivityStarter. Type 2 gets a FragmentStarter,
     * and type 3 gets a VirtualPageStarter.
     */
    private fun createStarter(routeComponent: RouteComponent?): Starter {
        val type = routeComponent?.type ?: return ActivityStarter()
        return when (type) {
            2 -> FragmentStarter()
            3 -> VirtualPageStarter()
            1 -> ActivityStarter()
            else -> ActivityStarter()
        }
    }
}
