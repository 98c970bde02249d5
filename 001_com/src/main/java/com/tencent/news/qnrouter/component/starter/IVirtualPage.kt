/*
 * Contract for a page that handles a routing request itself and reports through the callback.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Intent
import androidx.annotation.Keep
import com.tencent.news.callback.AsyncCallback
import com.tencent.news.qnrouter.component.request.ComponentRequest

@Keep
interface IVirtualPage {
    fun start(request: ComponentRequest, callback: AsyncCallback<Intent?>)
}
