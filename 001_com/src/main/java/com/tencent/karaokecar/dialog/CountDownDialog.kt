/*
 * Runs a once-per-second countdown on the main looper and dismisses the dialog when the count
 * reaches zero. Subclasses draw the remaining count through refreshCountDownText. startCountDown
 * seeds the counters and posts the first tick. Each tick decrements the count, reschedules while
 * it is above zero, and reports the new value through onCountDown. onStop drops a pending tick and
 * onResume posts a new one, so time spent stopped is not counted.
 */
package com.tencent.karaokecar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.le.log.LLog

/**
 * 倒计时弹框类，封装了倒计时的功能
 */
open class CountDownDialog : BaseDialogFragment() {
    protected var isInCountDown = false
    /**
     * Set only when onStop actually removed a pending tick, which tells onResume to continue the
     * countdown.
     */
    private var isStopCountDown = false
    @Volatile
    private var mCountDownSize = 0
    @Volatile
    private var mCurrentCountDown = 0
    protected val MSG_COUNTDOWN = 1
    private val TAG = "CountDownDialog"

    /**
     * Bound to the main looper, so ticks and UI refreshes run on the UI thread.
     */
    protected val mCountDownHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (isDissmiss || isDetached) { // 由于是延时执行，有可能Dialog已经销毁了，避免Dialog已销毁还做操作
                return
            }
            if (msg.what == MSG_COUNTDOWN) {
                // Trace for a start of 3: the ticks give 2 and reschedule, then 1 and reschedule,
                // then 0 and stop; onCountDown(0) then dismisses about three seconds after the
                // start.
                if (mCurrentCountDown > 0) {
                    mCurrentCountDown--
                    LLog.d(TAG, "CountDownDialog.handleMessage:MSG_COUNTDOWN:$mCurrentCountDown")
                    if (mCurrentCountDown > 0) {
                        // Removing first ensures only one tick chain is pending at a time.
                        removeMessages(MSG_COUNTDOWN)
                        sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
                    }
                } else {
                    // The count is already zero, for example after startCountDown(0), so the tick
                    // reports 0 and the dialog dismisses.
                    removeMessages(MSG_COUNTDOWN)
                }
                onCountDown(mCurrentCountDown)
            }
        }
    }

    /**
     * 倒计时修改
     */
    protected fun onCountDown(countDown: Int) {
        LLog.e(TAG, "CountDownDialog.onCountDown:$countDown")
        // 刷新界面
        refreshCountDownText(countDown)
        // Reaching zero closes the dialog and marks the countdown as finished.
        if (countDown == 0) {
            dismiss()
            isInCountDown = false
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCountDownHandler.removeMessages(MSG_COUNTDOWN)
        // The second call clears every message and callback, not only countdown ticks.
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        mCountDownHandler.removeMessages(MSG_COUNTDOWN)
        mCountDownHandler.removeCallbacksAndMessages(null)
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        LLog.d(TAG, this.javaClass.name + ":onPause")
    }

    override fun onResume() {
        super.onResume()
        // 计时继续
        LLog.d(TAG, this.javaClass.name + ":onResume")
        if (isStopCountDown) {
            // Waits a full second, so any partly elapsed second before the stop starts over.
            mCountDownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
            isStopCountDown = false
        }

    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG, this.javaClass.name + ":onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, this.javaClass.name + ":onStop")
        // 停止计时
        if (mCountDownHandler.hasMessages(MSG_COUNTDOWN)) {
            mCountDownHandler.removeMessages(MSG_COUNTDOWN)
            isStopCountDown = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LLog.d(TAG, this.javaClass.name + ":onViewCreated")
    }

    /**
     * 重新开始CountDown
     */
    protected fun restartCountDown() {
        // Restarts from the last value passed to startCountDown, or from 0 if it was never called.
        startCountDown(mCountDownSize)
    }

    /**
     * 开始倒计时
     */
    protected fun startCountDown(countDown: Int) {
        LLog.d(TAG, "CountDownDialog.startCountDown:")
        isInCountDown = true
        mCountDownSize = countDown
        mCurrentCountDown = countDown
        // Drops any pending tick, so calling this again restarts the countdown instead of running
        // two chains.
        mCountDownHandler.removeMessages(MSG_COUNTDOWN)
        mCountDownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
        // Shows the full starting value at once, before the first tick arrives.
        refreshCountDownText(countDown)
    }

    /**
     * 更新倒计时的Text信息
     */
    protected open fun refreshCountDownText(countDown: Int) {}

}
