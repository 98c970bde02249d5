package com.lordaren.ktv.route.api

import android.app.Activity
import android.net.Uri

/**
 * The host's say over a play deep link: null or isIntercept false lets the route go on (with the
 * result's fragmentName, if set); isIntercept true means the host handles it.
 */
interface SdkRouteInterceptor {
    fun onIntercept(activity: Activity, uri: Uri?): SdkRouteInterceptorResult?
}
