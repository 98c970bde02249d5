package com.lordaren.ktv.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.lordaren.ktv.log.Logger

/**
 * One part of a page: it puts its root view into the container it is given, and watches the page's
 * data with the owner's lifecycle. The first show() builds it (initView, then initListener); hide()
 * and show() toggle its view; dismiss() takes the view out for good. A scene gets its owner from
 * the GroupScene it is bound to.
 */
abstract class Scene(containerView: ViewGroup) {

    protected val mContainerView: ViewGroup = containerView

    var mRootView: View? = null
        private set

    internal var parent: GroupScene? = null

    private var created = false
    private var dismissed = false

    var isShowing = false
        private set

    open val owner: LifecycleOwner
        get() = parent?.owner ?: throw IllegalStateException("$this is not bound to a scene with an owner")

    val context: Context
        get() = mContainerView.context

    protected abstract fun initView()

    protected abstract fun initListener()

    open fun isRootScene(): Boolean = false

    protected fun setRootView(@LayoutRes layoutId: Int) {
        setRootView(LayoutInflater.from(context).inflate(layoutId, mContainerView, false))
    }

    protected fun setRootView(view: View) {
        mRootView?.let { if (it !== view) mContainerView.removeView(it) }
        mRootView = view
        if (view.parent == null) {
            mContainerView.addView(view)
        }
    }

    open fun show() {
        if (dismissed) {
            return
        }
        if (!created) {
            created = true
            initView()
            initListener()
        }
        mRootView?.visibility = View.VISIBLE
        isShowing = true
    }

    open fun hide() {
        mRootView?.visibility = View.GONE
        isShowing = false
    }

    open fun dismiss() {
        if (dismissed) {
            return
        }
        dismissed = true
        isShowing = false
        onDismiss()
        mRootView?.let { mContainerView.removeView(it) }
    }

    protected open fun onDismiss() {
    }

    protected fun log(message: String) {
        Logger.log(javaClass.simpleName, message)
    }
}
