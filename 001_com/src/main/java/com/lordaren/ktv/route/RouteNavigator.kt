/*
 * Starts in-app navigation to a route path. Paths with no table entry are logged and dropped.
 * Otherwise the router request carries the optional bundle, with the fragment class name as its
 * referrer.
 */
package com.lordaren.ktv.route

import android.content.Context
import android.os.Bundle
import com.tencent.news.qnrouter.FragmentUtils
import com.lordaren.ktv.log.Logger

object RouteNavigator {
        fun navigate(context: Context, path: String, bundle: Bundle? = null) {
            val fragmentName = FragmentRouteTable.fragmentNames[path]
            // For example, navigate(context, RoutePath.PATH_WEB) only logs, because PATH_WEB has
            // no entry in fragmentNames.
            if (fragmentName.isNullOrBlank()) {
                Logger.info("Router", "navigation error fragmentName is blank")
                return
            }
            FragmentUtils
                .newRequest(context, path)
                .putAll(bundle)
                .setReferrer(fragmentName)  // 为这里的fragmentName，为实际的fragment名
                .startChain()
        }
}
