/*
 * Acts as the router's virtual page for every path registered by FragmentRouteTable. It builds an
 * intent for the container activity and copies the request extras into it, with the referrer saved
 * under FRAGMENT_TAG. It then starts that activity from the request's context.
 */
package com.lordaren.ktv.route

import android.app.Activity
import android.content.Intent
import com.tencent.news.callback.AsyncCallback
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.starter.IVirtualPage
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.route.api.RoutePath

class RouteDispatcher : IVirtualPage {
    override fun start(request: ComponentRequest, callback: AsyncCallback<Intent?>) {
        val bundle = request.extras
        // 默认使用的 activity
        val activityClass = RoutePath.routeContainerActivity ?: KtvContainerActivity::class.java

        Logger.debug("DispatcherActivity", "activityClass: $activityClass")

        val intent = Intent(request.context, activityClass)

        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (request.context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        bundle.putString(RoutePath.FRAGMENT_TAG, request.referrer)
        intent.putExtras(bundle)
        request.context.startActivity(intent)
    }
}
