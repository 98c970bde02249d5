/*
 * Base for selectors that pick one route name from candidate strings and can also offer
 * interceptors for a request and mode.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor
import com.tencent.news.qnrouter.service.IAbTester

/**
 * 抽象的选择器
 */
abstract class BaseSelector : IAbTester<String?, List<String>?, ComponentRequest?> {
    /**
     * Default returns null, meaning the selector supplies no interceptors; subclasses override to
     * provide them.
     */
    open fun selectInterceptors(candidates: List<String>, request: ComponentRequest?, mode: Int): MutableList<AbstractInterceptor<*>?>? {
        return null
    }
}
