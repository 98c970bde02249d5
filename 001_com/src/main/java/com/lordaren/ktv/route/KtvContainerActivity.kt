/*
 * Hosts a single KtvBaseFragment named by the FRAGMENT_TAG extra. onCreate loads that class by
 * reflection, gives it the whole intent extras as arguments, and adds it to fragment_container.
 * Key and touch events go to the fragment first. They reach normal activity dispatch only when the
 * fragment returns false or is absent. Any error while creating or adding the fragment is logged
 * and finishes the activity.
 */
package com.lordaren.ktv.route

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.route.api.RoutePath
import com.lordaren.ktv.widget.base.KtvBaseFragment

/**
 * ktv sdk 容器 activity, 默认 router chain 中带上此 Activity
 */
class KtvContainerActivity : FragmentActivity() {
    /**
     * This stays null when the extra is missing or empty, and then every event takes the default
     * path.
     */
    private var fragment: KtvBaseFragment? = null
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (fragment?.dispatchKeyEvent(event) == true) {
            true
        } else super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (fragment?.dispatchTouchEvent(ev) == true) {
            true
        } else super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(null)
        this.setContentView(R.layout.layout_container_activity)
        val fragClazz = intent.extras?.getString(RoutePath.FRAGMENT_TAG) ?: ""
        try {
            // An empty class name leaves the container open but empty. Only a thrown error
            // finishes it.
            if (!TextUtils.isEmpty(fragClazz)) {
                // The class needs a public no-arg constructor. A missing class, a failing
                // constructor, or a class that is not a KtvBaseFragment all throw into the catch
                // below.
                fragment = Class.forName(fragClazz).newInstance() as KtvBaseFragment
                Logger.info(TAG, "moduleFragment $fragment ")
                // The fragment sees the same extras, including FRAGMENT_TAG and the caller's own
                // keys.
                fragment?.arguments = intent.extras
                val transaction = supportFragmentManager.beginTransaction()
                fragment?.let {
                    transaction.add(R.id.fragment_container, it, fragClazz)
                    // The commit is synchronous and tolerates state loss, so the fragment is
                    // attached before onCreate returns.
                    transaction.commitNowAllowingStateLoss()
                }
            }
        } catch (e: Throwable) {
            Logger.error(TAG, "createFragment($fragClazz) error: $e")
            finish()
        }
    }

    override fun finish() {
        super.finish()
    }

    companion object {
        private const val TAG = "KtvContainerActivity"
    }
}
