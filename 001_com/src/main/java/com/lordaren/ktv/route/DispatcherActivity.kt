/*
 * Handles an incoming deeplink. Only URIs whose scheme starts with "ktvsdk" are accepted, and the
 * URI path picks the route. For paths in FragmentRouteTable.playRoutes, RoutePath.routeInterceptor
 * may stop the route or name another fragment. The chosen fragment class name rides as the
 * referrer of a router request started from this activity, after which the activity finishes. The
 * AsyncCallback methods only log.
 */
package com.lordaren.ktv.route

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.news.callback.AsyncCallback
import com.tencent.news.qnrouter.FragmentUtils
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.route.api.RoutePath
import com.lordaren.ktv.route.api.SdkRouteInterceptorResult

/**
 * 处理 deeplink
 */
class DispatcherActivity : AppCompatActivity(), AsyncCallback<Intent?> {

    companion object {
    }

    private var uri: Uri? = null
    private var path: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uri = intent.data
        log("uri: $uri")

        // A null URI, or a scheme such as "https" that does not start with "ktvsdk", ends the
        // activity before any routing.
        if (uri == null || !uri!!.scheme.let { it?.startsWith("ktvsdk") == true }) {
            log("invalid scheme: ${uri?.scheme}")
            finish()
            return
        }

        path = uri!!.path ?: ""
        log("path: $path")

        var interceptorResult: SdkRouteInterceptorResult? = null
        // 播放类的路由, 支持拦截
        if (FragmentRouteTable.playRoutes.containsKey(path)) {
            interceptorResult = RoutePath.routeInterceptor?.onIntercept(this, uri)
            if (interceptorResult != null) log("routeResult: $interceptorResult")
            // 被拦截
            if (interceptorResult?.isIntercept == true) {
                log("$path intercept by ${RoutePath.routeInterceptor}")
                return
            }
        }
        // A non-null fragmentName from the interceptor wins. Otherwise the table lookup is used,
        // which gives null for a path with no entry.
        val fragmentName = interceptorResult?.fragmentName ?: FragmentRouteTable.fragmentNames[path]

        // RouteDispatcher later stores this referrer under RoutePath.FRAGMENT_TAG, which
        // KtvContainerActivity uses to build the fragment.
        FragmentUtils.newRequest(this, uri!!)
            .setActivity(this)
            .setReferrer(fragmentName)
            .startChain()

        finish()
    }

    private fun log(msg: String) {
       Logger.debug("DispatcherActivity", msg)
    }

    override fun onSuccess(t: Intent?) {
        log("onSuccess")
    }

    override fun onError(e: Throwable?) {
        log("onError: $e")
    }
}
