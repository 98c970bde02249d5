/*
 * Base request engine that turns a call's path into a full URL and hands a prepared OkHttp request
 * builder to a subclass hook. setGateway must run first: it stores the API and picks its
 * production or test base URL. execute then builds the URL, logs it and delegates to onExecute,
 * whose result it returns unchanged.
 */
package com.lordaren.ktv.network

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.network.core.TmeCall
import okhttp3.Request

open class GatewayEngine {

    companion object {
        private const val TAG = "GatewayEngine"
    }

    private var baseUrl: String? = null

    protected var gatewayAPI: GatewayAPI? = null

    fun setGateway(api: GatewayAPI): GatewayEngine {
        gatewayAPI = api
        val isServiceUrl = AppConfig.getInstance().isProduction()
        // For example, with isProduction() true the API's serviceUri becomes the base, otherwise
        // testServiceUri.
        baseUrl = if (isServiceUrl) {
            api.serviceUri
        } else {
            api.testServiceUri
        }

        // Returns itself so that configuration and execute can be chained.
        return this
    }

    fun onBuildUrl(path: String): String {
        // Before setGateway, baseUrl is still null and is passed to ServerHost.of as such.
        return ServerHost.of(baseUrl) + path
    }

    protected open fun onExecute(builder: Request.Builder, tmeCall: TmeCall<*>): Any {
        // The default does nothing with the request and returns an empty string, so subclasses
        // supply the real behaviour.
        return ""
    }

    fun execute(caller: TmeCall<*>): Any {
        val requestBuilder = Request.Builder()
        val builtUrl = onBuildUrl(caller.getPath())
        Logger.info(TAG, "requestUrl: $builtUrl")
        requestBuilder.url(builtUrl)
        return onExecute(requestBuilder, caller)
    }
}
