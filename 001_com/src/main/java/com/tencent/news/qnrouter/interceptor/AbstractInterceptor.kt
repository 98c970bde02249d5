/*
 * Gives interceptors a template step: intercept checks shouldProcess, then runs process and
 * afterProcess in that order with the same request, chain and candidate. Subclasses supply process
 * and may override the gate and the hook.
 */
package com.tencent.news.qnrouter.interceptor

import com.tencent.news.chain.Chain
import com.tencent.news.chain.Interceptor
import com.tencent.news.chain.Request

/**
 * 用来实际真正处理一个请求的对象
 */
abstract class AbstractInterceptor<T> : Interceptor<T> {

    /**
     * 是否继续处理当前请求
     */
    protected open fun shouldProcess(): Boolean {
        return true
    }

    override fun intercept(
        request: Request<T>,
        chain: Chain<T>,
        candidate: T?
    ) {
        // When the gate is false neither step runs and this method leaves the chain untouched.
        if (shouldProcess()) {
            // The cast assumes the request extends AbstractRequest; any other Request throws
            // ClassCastException.
            process(request as AbstractRequest<T>, chain, candidate)
            afterProcess(request, chain, candidate)
        }
    }

    /**
     * 处理当前请求
     */
    protected abstract fun process(request: Request<T>, chain: Chain<T>, candidate: T?)

    /**
     * 处理之后调用, 默认空实现
     */
    protected open fun afterProcess(
        request: Request<T>,
        chain: Chain<T>,
        candidate: T?
    ) {
    }
}
