/*
 * Base for popups that inflate their content into a container held by popupInfo and then toggle
 * that content's visibility. create runs initView, initViewModel and initListener once. show, hide
 * and dismiss then switch the root view between VISIBLE and GONE and notify registered listeners.
 * Atomic flags stop create and dismiss from repeating, and mShowOnCreated carries a show request
 * across creation so that a root view added during initView appears visible at once.
 * popupInfo.containerView must be set before create, since context and inflation both read it.
 */
package com.lordaren.ktv.popup

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.common.util.Devices
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class BasePopupView : IPopupView {

        final override val popupInfo: PopupInfo = PopupInfo()
        private val mListeners: CopyOnWriteArrayList<PopupViewListener> = CopyOnWriteArrayList<PopupViewListener>()
        private val mCreated = AtomicBoolean(false)
        private val mDestroyed = AtomicBoolean(false)
        /**
         * Set by show before creation; setRootView consumes it to choose the new root view's first
         * visibility.
         */
        private val mShowOnCreated = AtomicBoolean(false)
        protected var mRootView: View? = null
        /**
         * Resolved on first use, so popupInfo.containerView must already be set when it is first
         * read.
         */
        protected val mContext: Context by lazy { mContainerView.context }
        private var mCheckShowListener: PopupResultListener<IPopupView, Boolean>? = null

        abstract fun initView()
        abstract fun initListener()

        // Horizontal offset that centers a 45-unit wide element on the screen
        val mMarginCenter: Int = ((Devices.getScreenWidth() - Devices.getDensity() * 45) / 2).toInt()

        val DEFAULT_TOAST_DURATION = 2 * 1000

        protected fun setRootView(@LayoutRes res: Int) {
            // Does nothing if there is no container; the view takes the container's layout params
            // but is not attached here, and the overload below adds it.
            val container = mContainerView as? ViewGroup ?: return
            val view =
                    LayoutInflater.from(context!!).inflate(res, container, false)
            setRootView(view)
        }


        protected fun setRootView(view: View, lp: FrameLayout.LayoutParams? = null) {
            val container = mContainerView as ViewGroup? ?: return
            mRootView = view
            if (lp != null) container.addView(view, lp) else container.addView(view)

            when {
                // Only a pending show makes the new root visible; a root set up by create alone,
                // for example through hide, starts GONE.
                mShowOnCreated.getAndSet(false) -> mRootView?.visibility = View.VISIBLE
                else -> mRootView?.visibility = View.GONE
            }
            when (popupInfo.type) {
                IPopupView.Type.VIEW -> {
                    // Dismissal on an outside tap is wired only for popups of type VIEW.
                    if (popupInfo.isOutsideTouchable) {
                        setOutsideTouchable()
                    }
                }
            }

        }

        init {
            // The default id is the class name, so PopupGroupList keeps at most one popup per
            // class unless the id is reassigned.
            popupInfo.popupId = javaClass.name
        }

        val contentView: View?
            get() = mRootView

        val context: Context?
            get() = mContainerView.context

        private fun isTouchPointInView(view: View?, event: MotionEvent?): Boolean {
            if (view == null || event == null) return false
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height
            // Bounds are inclusive on all four sides, so a touch exactly on the right or bottom
            // edge counts as inside.
            if (x in left..right && y >= top && y <= bottom) {
                return true
            }
            return false
        }

        protected val mContainerView: ViewGroup
            get() = popupInfo.containerView!!

        private fun onCreate() {
            initView()
            initViewModel()
            initListener()
        }

        open fun initViewModel() {
        }

        final override fun addPopupViewListener(listener: PopupViewListener?) {
            if(listener == null) return
            // Duplicates are dropped, so each listener hears each show or dismiss only once.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener)
            }
        }


        override fun create(): IPopupView {
            // getAndSet lets only the first caller run the init callbacks, even when calls come
            // from several threads.
            val alreadyCreated = mCreated.getAndSet(true)
            if (alreadyCreated) {
                return this
            }
            log("create")
            onCreate()
            return this
        }

        override fun dismiss() {
            // A dismiss before create is ignored, and mDestroyed lets listeners hear a dismissal
            // only once until show clears it.
            if (!mCreated.get()) return
            val alreadyDestroyed = mDestroyed.getAndSet(true)
            if (alreadyDestroyed) return
            mRootView?.visibility = View.GONE
            onDismiss()
            for (listener in mListeners) {
                listener.onPopupDismiss(this)
            }
        }

        override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
            // Only a BACK key-down on a shown popup is consumed and dismisses it; the matching
            // key-up and every other key return false.
            return if (!isShown()) false else when {
                keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_BACK -> {
                    dismiss()
                    true
                }
                else -> false
            }
        }

        override fun dispatchOnStart() {
            if (!mCreated.get()) return
            onStart()
        }

        override fun dispatchOnStop() {
            if (!mCreated.get()) return
            onStop()
        }

        override fun hide() {
            ensureCreate()
            mRootView?.visibility = View.GONE
        }

        override fun isShown(): Boolean {
            return mRootView?.visibility == View.VISIBLE
        }

        override fun onReceiveEvent(event: PopupEvent): Boolean {
            return false
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            return false
        }

        override fun removePopupViewListener(listener: PopupViewListener?) {
            listener?.let { mListeners.remove(it) }
        }

        override fun shouldShow(callback: PopupResultListener<Boolean, Unit>) {
            // Decision order: isForceShow answers true, then any non-null result from the check
            // listener, and only otherwise doShouldShow, which by default reports whether the
            // popup is already visible.
            if (popupInfo.isForceShow) {
                callback.onResult(true)
                return
            }
            val listener = mCheckShowListener?.onResult(this)
            when {
                listener != null -> callback.onResult(listener)
                else -> doShouldShow(callback)
            }
        }

        override fun setCheckShowListener(listener: PopupResultListener<IPopupView, Boolean>?) {
            mCheckShowListener = listener
        }

        protected open fun doShouldShow(callback: PopupResultListener<Boolean, Unit>) {
            callback.onResult(isShown())
        }

        override fun show() {
            // If initView calls setRootView, then on the first show that call consumes this flag
            // and makes the root visible, so the isShown branch below runs. On later shows create
            // returns early, and the first branch sets VISIBLE.
            mShowOnCreated.set(true)
            ensureCreate()
            // Clearing this lets a later dismiss run again after an earlier one.
            mDestroyed.set(false)
            val showPending = mShowOnCreated.getAndSet(false)
            when {
                showPending -> {
                    mRootView?.visibility = View.VISIBLE
                    onShow()
                    for (listener in mListeners) {
                        listener.onPopupShow(this)
                    }
                }
                // Reached when creation already consumed the flag; if no root view is visible, the
                // else skips onShow and the listeners.
                isShown() -> {
                    onShow()
                    for (listener in mListeners) {
                        listener.onPopupShow(this)
                    }
                }
                else -> return
            }
        }

        override fun showIfNeeded() {
            // An already visible popup is left alone, so onShow and the listeners do not fire a
            // second time.
            if (isShown()) return
            show()
        }

        open fun onDismiss() {}

        open fun onShow() {}

        open fun onStart() {}

        open fun onStop() {}

        protected fun ensureCreate() {
            create()
        }

        fun getString(resId: Int): String? {
            return context?.resources?.getString(resId);
        }

        protected open fun tag(): String {
            return javaClass.simpleName
        }

        protected fun log(msg: String?) {
            val tag = tag()
            Logger.log(tag, msg)
        }

        protected open val owner: LifecycleOwner
            get() = popupInfo.popupManager?.getLifeCycleOwner()!!

        protected val mPopupInfo: PopupInfo
            get() = popupInfo

        fun setOutsideTouchable() {
            mContainerView?.setOnTouchListener { v, event ->
                if (!popupInfo.isOutsideTouchable) {
                    return@setOnTouchListener false
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A press outside the root view dismisses the popup and consumes the
                        // gesture; a press inside falls through to return false.
                        if (!isTouchPointInView(mRootView, event)) {
                            dismiss()
                            return@setOnTouchListener true
                        }
                    }
                    MotionEvent.ACTION_UP -> v.performClick()
                }
                return@setOnTouchListener false
            }
        }

        /**
         * If the context is null or not a FragmentActivity, the cast throws.
         */
        fun requireActivity(): FragmentActivity =
                context as FragmentActivity
    }
