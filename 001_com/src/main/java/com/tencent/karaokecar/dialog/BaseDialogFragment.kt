/*
 * Provides a dialog fragment base that shows itself by adding the fragment through a helper and
 * committing with state loss allowed. Each show variant clears the dismissed flag and records that
 * it showed the dialog before committing. onPause reads that record together with mIsPauseDismiss
 * to decide whether to dismiss. setCancelable and setFullScreenImmersive act on the dialog object
 * that already exists, so they only take effect once dialog is non-null.
 */
package com.tencent.karaokecar.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.LeDialogFragment
import com.le.log.LLog
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.SystemBarUtil

open class BaseDialogFragment : LeDialogFragment() {

    /**
     * Public flag that mAllowInterrupt mirrors; no logic in this class reads it.
     */
    var isAllowInterrupt = true
    /**
     * When true, and the dialog was shown through this class's show methods, pausing the fragment
     * dismisses it.
     */
    protected var mIsPauseDismiss: Boolean = true
    /**
     * Not read within this class.
     */
    protected var mIsAttachDialogManager: Boolean = true

    override fun dismiss() {
        LLog.d("BaseDialogFragment", "dismiss call")
        // Dismissal runs only while the fragment is added to a manager, so calling this on a
        // never-shown or already removed instance only logs.
        if (isAdded) {
            dismissInternal(true, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // A dialog attached some other way has mShownByMe false and stays open across a pause.
        if (mShownByMe && mIsPauseDismiss) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created; before that, nothing here runs.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            SystemBarUtil.updateSystemBar(context, it)
        }
    }

    /**
     * Does not call the base version; it only configures an existing dialog, so a call made before
     * dialog exists has no effect.
     */
    override fun setCancelable(isAble: Boolean) {
        dialog?.run {
            this.setCanceledOnTouchOutside(isAble)
            this.setCancelable(isAble)
            // 设置是否拦截[返回鍵、Home键]
            this.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {//不可取消时，不响应返回按键和Home按键
                    // Returning true consumes the key, so with isAble false both HOME and BACK are
                    // swallowed; with isAble true they pass on to default handling.
                    return@OnKeyListener !isAble
                }
                // Every other key is left unhandled.
                return@OnKeyListener false
            })
        }
    }

    /**
     * 此处用于保证全屏模式下的沉浸式状态
     */
    fun setFullScreenImmersive() {
        // With no dialog or window, every step below is skipped.
        val decorView = dialog?.window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Reapplies the flags each time the navigation bar shows again, such as after a swipe;
        // each call registers a new listener that replaces the previous one.
        decorView?.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                setFullScreenImmersive()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Reset before committing, so isDissmiss reads false and onPause knows this class showed
        // the dialog.
        mDismissed = false
        mShownByMe = true
        val ft = manager.beginTransaction()
        FragmentUtil.addFragment(manager, ft, this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Same steps as show: the transaction is committed rather than executed at once, so the
     * fragment is not yet added when this returns.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        mDismissed = false
        mShownByMe = true
        val ft = manager.beginTransaction()
        FragmentUtil.addFragment(manager, ft, this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, transaction: FragmentTransaction, tag: String?): Int {
        mDismissed = false
        mShownByMe = true
        FragmentUtil.addFragment(manager, transaction, this, tag)
        mViewDestroyed = false
        // The commit returns a back-stack id only if the caller added the transaction to the back
        // stack; otherwise the value is negative.
        mBackStackId = transaction.commitAllowingStateLoss()
        return mBackStackId
    }

    /**
     * 判断当前Dialog是否处于关闭状态
     */
    val isDissmiss: Boolean
        get() {
            // Reads the base dismissed flag, which the show methods clear.
            return mDismissed
        }

    /**
     * Forwards to isAllowInterrupt, so both names share one stored value.
     */
    protected var mAllowInterrupt: Boolean
        get() = isAllowInterrupt
        set(value) {
            isAllowInterrupt = value
        }

    /**
     * 判断当前Dialog是否处于显示状态
     */
    public fun isShow(): Boolean {
        // False before the dialog is created and whenever it is absent.
        if (dialog == null) {
            return false
        }
        // dialog是否是 show 状态
        return dialog!!.isShowing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
