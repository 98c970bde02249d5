/*
 * Exposes a held activity, which may be null, and a way to finish it.
 */
package com.tencent.news.qnrouter.component

import android.app.Activity

interface ActivityHost {
    /**
     * 持有的 activity
     */
    val activity: Activity?

    /**
     * 销毁容器持有的 activity
     */
    fun finish()
}
