/*
 * Offers a prompt to skip the song's prelude and closes itself when a countdown ends. doShouldShow
 * decides whether to appear from the first entry of the player's time array and the current
 * position, and stores the seconds left in count. onShow then starts a once-per-second countdown
 * that rewrites the label and dismisses the popup once count drops below zero. initView picks a
 * touch layout with a skip button and a cancel icon, or a key-driven layout where dispatchKeyEvent
 * maps a released right key to the skip action.
 */
package com.lordaren.ktv.module.play.scene

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.popup.BasePopupView
import com.lordaren.ktv.popup.PopupResultListener
import com.lordaren.ktv.widget.KGToast

/**
 * 跳过前奏的popupview
 */
class SkipPreludePopupView(
    private val viewModel: IPlayBaseInfoVM
) : BasePopupView() {

    /**
     * Both limits are in milliseconds, the same unit as the player times they are compared with.
     */
    companion object {
        // 限制触发跳过前奏的开始时间
        private const val LIMIT_SKIP = 10 * 1000
        private const val COUNT_BACKWARD_START = 5 * 1000

        private const val TAG = "SkipPreludePopupView"
    }

    private var skipPreludeRestText: TextView? = null
    private var count: Int = 0
    private var touchContainer: LinearLayout? = null
    private var normalContainer: LinearLayout? = null
    private var skipPreludeButton: Button? = null
    private var iconCancel: View? = null

    override fun initView() {
        setRootView(R.layout.view_skip_prelude)
        skipPreludeRestText = mRootView?.findViewById(R.id.text_skip_time_rest)
        touchContainer = mRootView?.findViewById(R.id.touch_container)
        normalContainer = mRootView?.findViewById(R.id.normal_container)
        skipPreludeButton = mRootView?.findViewById(R.id.btn_skip_prelude)
        if (mRootView?.isInTouchMode == true) {
            touchContainer?.visibility = View.VISIBLE
            normalContainer?.visibility = View.GONE
            skipPreludeButton?.setOnClickListener(View.OnClickListener {
                skipAction("touch click")
            })
            iconCancel = mRootView?.findViewById(R.id.btn_cancel)
            iconCancel?.setOnClickListener(View.OnClickListener {
                dismiss()
            })
        } else {
            touchContainer?.visibility = View.GONE
            normalContainer?.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        // do nothing
    }

    override fun doShouldShow(callback: PopupResultListener<Boolean, Unit>) {
        if (isShown()) {
            callback.onResult(false)
            return
        }
        val currPlayer = viewModel.currPlayer()
        // The first timeArray entry is taken as the point where singing starts. With no player it
        // falls back to 0, which is below LIMIT_SKIP, so the popup is not shown.
        var startTime: Int = currPlayer?.timeArray?.get(0) ?: 0

        Logger.log(TAG, "startTime $startTime")

        if (startTime >= LIMIT_SKIP) {
            val curTime = viewModel.currPlayer()?.currentTime?.toInt() ?: 0
            // The countdown ends 5 seconds before singing starts. With startTime 30000 and curTime
            // 12000, startTime becomes 25000 and count is (25000 - 12000) / 1000 = 13. A position
            // less than a second before that point gives 0, and the popup is not shown.
            startTime -= COUNT_BACKWARD_START
            count = (startTime - curTime) / 1000
            if (count <= 0) {
                callback.onResult(false)
                return
            }
            callback.onResult(true)
        } else {
            callback.onResult(false)
        }
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        // Only the release of the right key is consumed. Other keys, and the key-down half, return
        // false so other handlers still receive them.
        if (!isShown()) return false
        if (keyEvent.action == KeyEvent.ACTION_UP) {
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                skipAction("key event")
                return true
            }
        }
        return false
    }

    private fun skipAction(from: String? = null) {
        KGToast.show("操作失败")
    }

    override fun onShow() {
        super.onShow()
        startCountDown()
    }

    private fun startCountDown() {
        // count is shown here unchanged. The runnable posted next shows the same number again at
        // once, then starts decrementing.
        skipPreludeRestText?.text = context?.resources?.getString(R.string.ktv_karaoke_activity_skip_prelude, count)
        skipPreludeRestText?.post(countDownRunnable)
    }

    private val countDownRunnable = object : Runnable {
        override fun run() {
            // Shows count and then decrements it. Starting from 2, it shows 2, 1 and 0 one second
            // apart, and dismisses right after 0, when count becomes -1.
            skipPreludeRestText?.text = context?.resources?.getString(R.string.ktv_karaoke_activity_skip_prelude, count--)
            if (count >= 0) {
                skipPreludeRestText?.postDelayed(this, 1000)
            } else {
                skipPreludeRestText?.removeCallbacks(this)
                dismiss()
            }
        }
    }

}
