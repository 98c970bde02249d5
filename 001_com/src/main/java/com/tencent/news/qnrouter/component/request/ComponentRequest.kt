/*
 * Describes one navigation to a route component and runs it. Callers first set extras, flags,
 * animation, hooks and routing hints, then call startChain. The chain runs in this order:
 * throttle, URI params, caller-added interceptors, real path, then dispatch. It proceeds on the
 * main thread. DispatchInterceptor reads candidateKeys, resolver, selector, matchKey, predicate,
 * component and the hook lists from this object, so those must be set before startChain. Whether
 * the chain succeeds or fails, removeFragment runs before the caller's callback.
 */
package com.tencent.news.qnrouter.component.request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tencent.news.chain.AsyncCallback
import com.tencent.news.chain.AsyncChain
import com.tencent.news.chain.Interceptor
import com.tencent.news.qnrouter.FragmentUtils
import com.tencent.news.qnrouter.component.ActivityHost
import com.tencent.news.qnrouter.component.ComponentRegistry
import com.tencent.news.qnrouter.component.ComponentSelector
import com.tencent.news.qnrouter.component.RouteComponent
import com.tencent.news.qnrouter.component.interceptor.DispatchInterceptor
import com.tencent.news.qnrouter.component.interceptor.RealPathInterceptor
import com.tencent.news.qnrouter.component.interceptor.ThrottleInterceptor
import com.tencent.news.qnrouter.component.interceptor.UriParamsInterceptor
import com.tencent.news.qnrouter.interceptor.AbstractRequest
import com.tencent.news.qnrouter.interceptor.RouteRegistry
import com.tencent.news.qnrouter.log.LogInterceptor
import com.tencent.news.qnrouter.utils.MainThreadDispatcher

open class ComponentRequest @JvmOverloads constructor(
        context: Context,
        uri: Uri?,
        /**
         * 调用来源
         */
        private var from: String? = null,

        ) : AbstractRequest<Intent>(context, uri) {
    var noAnimation = false

    @get:JvmName("extrasBundle")
    val extras = Bundle()

    fun getExtras(): Bundle = extras

    /**
     * These values are kept apart from extras. putParam fills them even when the request is
     * frozen; DispatchInterceptor uses it to record fallback_jump.
     */
    private val params = HashMap<String, Any?>()

    var enterAnim = -1

    var exitAnim = -1

    var validate = true

    private var useExtraInterceptors = false

    var provider: ActivityHost? = null

    var component: RouteComponent? = null

    /**
     * 强制 fallback 条件: 是否使用 component
     */
    var predicate: (ComponentRequest) -> Boolean = { false }

    val beforeHooks = ArrayList<(ComponentRequest, RouteComponent?) -> Unit>()

    val afterHooks = ArrayList<(ComponentRequest, RouteComponent?) -> Unit>()

    var tags: List<String>? = null

    var newTask = false

    var tag: String? = null

    var targetFragment: Fragment? = null

    private var activeFragment: Fragment? = null

    var requestCode = -1

    var flags = 0

    var priority = -1

    var skipRouting = false

    var extraBundle: Bundle? = null

    private var originIntent: Intent? = null

    var resolver: RouteRegistry = ComponentRegistry.instance

    // 用户主动指定, 优先级提高
    private var routeName: String? = null

    private var fallbackKey: String? = null

    /**
     * With "*", the selector applies to every candidate key. Any other value limits the selector
     * to that one key.
     */
    var matchKey: String = "*"

    var selector: ComponentSelector? = null

    @IdRes
    var containerId = android.R.id.content

    var referrer: String? = null
        private set

    var fromReferrer = false

    private var fragment: Fragment? = null

    /**
     * When true, putBoolean, putString and putAll leave extras unchanged.
     */
    var frozen = false

    /**
     * Acts only when the context is a FragmentActivity and activeFragment is set and not detached.
     */
    open fun removeFragment() {
        if (context is FragmentActivity) {
            if (activeFragment != null && !activeFragment!!.isDetached) {
                FragmentUtils.remove(activeFragment!!)
            }
        }
    }

    /**
     * 用于查找组件的候选 key
     */
    val candidateKeys : Array<String?>
        get() = if (!TextUtils.isEmpty(routeName)) {
            // A route name from setRouteName takes precedence, giving the keys routeName,
            // fallbackKey. Otherwise the keys are the URI parts from most general to the full
            // string.
            arrayOf(routeName, fallbackKey)
        } else arrayOf(uri.scheme, uri.host, uri.path, uri.toString())

    /**
     * 开启拦截器链条
     */
    open fun startChain() {
        val interceptors = ArrayList<Interceptor<*>>()
        // LogInterceptor is added to the request's own list, so it runs in the caller-interceptor
        // slot, after UriParamsInterceptor.
        if (useExtraInterceptors) {
            this.interceptors.add(LogInterceptor())
        }
        interceptors.add(ThrottleInterceptor())
        interceptors.add(UriParamsInterceptor())
        interceptors.addAll(this.interceptors)
        interceptors.add(RealPathInterceptor())
        interceptors.add(DispatchInterceptor())
        val chain: AsyncChain<Intent> = AsyncChain<Intent>(this, interceptors, object : AsyncCallback<Intent?> {
            override fun onSuccess(obj: Intent?) {
                removeFragment()
                callback?.onSuccess(obj)
            }

            override fun onError(e: Throwable?) {
                removeFragment()
                callback?.onError(e)
            }
        })
        // The chain starts with a null candidate, posted through MainThreadDispatcher.
        MainThreadDispatcher.instance.runOnMainThread { chain.proceed(null) }
    }

    open fun setRouteName(routeKey: String?): ComponentRequest {
        routeName = routeKey
        return this
    }

    override fun addInterceptor(interceptor: Interceptor<*>?): ComponentRequest {
        return super.addInterceptor(interceptor) as ComponentRequest
    }

    override fun addInterceptors(interceptors: List<Interceptor<*>>?): ComponentRequest {
        return super.addInterceptors(interceptors) as ComponentRequest
    }

    override fun withCallback(callback: AsyncCallback<Intent>?): ComponentRequest {
        return super.withCallback(callback) as ComponentRequest
    }

    /** The activity that starts the request hosts what it opens (and is finished by a clearing start). */
    fun setActivity(activity: Activity): ComponentRequest {
        provider = object : ActivityHost {
            override val activity: Activity = activity

            override fun finish() = activity.finish()
        }
        return this
    }

    val isNoAnimation: Boolean
        get() = noAnimation

    val isValidate: Boolean
        get() = validate

    fun needValidate(): Boolean = validate

    fun flags(): Int = flags

    fun requestCode(): Int = requestCode

    /** No request is made silent, strict, extras-free or given a fragment mode: the defaults hold. */
    fun isSilent(): Boolean = false

    fun isStrict(): Boolean = false

    fun skipExtras(): Boolean = false

    fun mode(): Int = 0

    /**
     * A referrer makes DispatchInterceptor mark type 1 components as fallback jumps without
     * animation. It also resets containerId to the content view.
     */
    open fun setReferrer(referrer: String?): ComponentRequest {
        this.referrer = referrer
        containerId = android.R.id.content
        fromReferrer = true
        return this
    }

    open fun putBoolean(key: String?, value: Boolean): ComponentRequest {
        if (!frozen) {
            extras.putBoolean(key, value)
        }
        return this
    }

    open fun putString(key: String?, value: String?): ComponentRequest {
        // A null value is ignored and no key is written.
        value ?: return this
        if (!frozen) {
            extras.putString(key, value)
        }
        return this
    }

    open fun putAll(source: Bundle?): ComponentRequest {
        if (!frozen && source != null) extras.putAll(source)
        return this
    }

    open fun setOriginIntent(originIntent: Intent?): ComponentRequest {
        this.originIntent = originIntent
        return this
    }

    fun setFragment(fragment: Fragment?): ComponentRequest {
        this.fragment = fragment
        return this
    }

    fun putParam(key: String, value: Any?): ComponentRequest {
        params[key] = value
        return this
    }

    override fun toString(): String {
        return "uri:$uri, extra:$extras, originIntent:$originIntent"
    }

    init {
        // A null uri becomes Uri.EMPTY, so candidateKeys can read the URI's parts without a null
        // check.
        this.uri = uri ?: Uri.EMPTY
    }
}
