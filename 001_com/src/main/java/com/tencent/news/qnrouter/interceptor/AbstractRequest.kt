/*
 * Holds the shared state of a routing request: a context, a uri that is never null, an optional
 * async callback and a growing list of interceptors. Builder-style methods return the same
 * instance so calls can be chained, and callback access goes through overridable hooks.
 */
package com.tencent.news.qnrouter.interceptor

import android.content.Context
import android.net.Uri
import com.tencent.news.chain.AsyncCallback
import com.tencent.news.chain.Interceptor
import com.tencent.news.chain.Request

abstract class AbstractRequest<T : Any?>(
    context: Context,
    uri: Uri?
) : Request<T> {

    /**
     * 回调
     */
    @JvmField
    protected var callback: AsyncCallback<T>? = null

    fun getCallback() : AsyncCallback<T>? {
        // Reads through currentCallback, so a subclass that overrides it changes what callers get
        // here.
        return currentCallback();
    }

    protected open fun currentCallback(): AsyncCallback<T>? {
        return callback
    }

    protected open fun updateCallback(callback: AsyncCallback<T>?) {
        this.callback = callback
    }

    /**
     * 添加回调
     *
     * @param callback 回调函数
     */
    open fun withCallback(callback: AsyncCallback<T>?): AbstractRequest<T> {
        // Writes through updateCallback, letting a subclass store the callback elsewhere; passing
        // null clears it.
        updateCallback(callback)
        return this
    }

    /**
     * 绑定的拦截器
     */
    @JvmField
    protected val interceptors: ArrayList<Interceptor<*>> = ArrayList()

    /**
     * Schema, 为空时使用 Uri.EMPTY
     */
    @JvmField
    var uri: Uri = uri ?: Uri.EMPTY

    /**
     * Context
     */
    @JvmField
    var context: Context = context

    /**
     * 添加单个拦截器
     *
     * @return AbstractRequest<T>
     */
    open fun addInterceptor(interceptor: Interceptor<*>?): AbstractRequest<T> {
        if (interceptor == null) return this
        // Locks on the list itself so concurrent adds do not corrupt it.
        synchronized(interceptors) {
            interceptors.add(interceptor)
        }
        return this
    }

    /**
     * 添加一组拦截器
     *
     * @param interceptors 拦截器
     *
     * @return AbstractRequest<T>
     */
    open fun addInterceptors(interceptors: List<Interceptor<*>>?): AbstractRequest<T> {
        if (interceptors.isNullOrEmpty()) return this
        // Null entries, which Java callers can still pass, are dropped before adding.
        synchronized(this.interceptors) { this.interceptors.addAll(interceptors.filterNotNull()) }
        return this
    }

    fun getContext(): Context {
        return context
    }

    fun getUri(): Uri {
        return uri
    }
}
