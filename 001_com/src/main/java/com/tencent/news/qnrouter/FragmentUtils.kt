package com.tencent.news.qnrouter

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.RequestFactory

/**
 * The router's entry: newRequest(context, uri) builds a request to start with startChain().
 */
object FragmentUtils {

    @Volatile
    private var debug = false

    @JvmStatic
    fun newRequest(context: Context, uri: Uri): ComponentRequest = RequestFactory.createRequest(context, uri)

    @JvmStatic
    fun newRequest(context: Context, uri: String): ComponentRequest = newRequest(context, Uri.parse(uri))

    /** The router's debug flag (KtvSdk turns it off). */
    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun isDebug(): Boolean = debug

    @JvmStatic
    fun setDynamicModuleLoader(loader: DynamicModuleLoader?) {
        DynamicModuleLoaderHolder.loader = loader
    }

    @JvmStatic
    fun getDynamicModuleLoader(): DynamicModuleLoader? = DynamicModuleLoaderHolder.loader

    /** Takes the fragment out of its manager. */
    @JvmStatic
    fun remove(fragment: Fragment) {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
