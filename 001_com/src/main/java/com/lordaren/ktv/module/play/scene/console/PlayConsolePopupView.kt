/*
 * Builds a slide-in playback console popup that holds one menu row, whose volume, order and mic
 * callbacks force-show other popups through PopupManager. initView creates the layout and row and
 * keeps the row so onShow can put focus on pause. showConsole and hideConsole animate translationX
 * over 300 ms, and hideConsole only calls hide once its animation ends or is cancelled. Enter or
 * D-pad centre reopens the popup when PopupManager reports no popup shown.
 */
package com.lordaren.ktv.module.play.scene.console

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.KeyEvent
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.module.play.scene.console.menu.ControlLayout
import com.lordaren.ktv.module.play.scene.console.menu.ControlMenuAdapter
import com.lordaren.ktv.module.play.scene.console.menu.row.ConsoleMenuRow
import com.lordaren.ktv.module.play.scene.console.micguide.NewMicGuidePopupView
import com.lordaren.ktv.module.play.scene.console.playlist.PlayListView
import com.lordaren.ktv.popup.BasePopupView
import com.lordaren.ktv.popup.PopupManager

class PlayConsolePopupView(private val viewModel: IPlayBaseInfoVM) : BasePopupView() {
    private lateinit var controlLayout: ControlLayout
    private val console = PlayConsole.get()
    private val adapter = ControlMenuAdapter()

    override fun initView() {
        popupInfo.showNextWhenDismiss = false
        // 15 * 1000L gives 15000 as the popup's remaining show time.
        popupInfo.showRemainTime = 15 * 1000L
        // Falls back to 0 when mContext is null, so the layout then gets no left padding.
        val startMargin = mContext?.resources?.getDimensionPixelSize(R.dimen.karaoke_control_margin_left) ?: 0
        controlLayout = ControlLayout(mContext).apply {
            setPadding(startMargin, 0, 0, 0)
        }
        val row = ConsoleMenuRow(owner, controlLayout).apply {
            onVolumeClick = {
                PopupManager.get()
                    .forceShow(ChangeVoicePopupView::class.java.name)
            }
            onOrderClick = {
                PopupManager.get().forceShow(PlayListView::class.java.name)
            }
            onMicClick = {
                PopupManager.get().forceShow(NewMicGuidePopupView::class.java.name)
            }
        }
        // Kept in a field so onShow can move focus to the pause item after each show.
        consoleMenuRow = row
        adapter.rowList.add(row)
        controlLayout.adapter = adapter
        setRootView(controlLayout)
    }

    override fun initListener() {
    }

    /**
     * Stays null until initView runs, so the safe call in onShow does nothing before then.
     */
    private var consoleMenuRow: ConsoleMenuRow? = null

    override fun onShow() {
        super.onShow()
        consoleMenuRow?.focusOnPause()
    }

    private fun showConsole() {
        // Returns early while the root view is already on screen, so the slide-in animation is not
        // restarted.
        if (mRootView?.isShown == true) {
            Logger.log("PlayConsoleScene", "showConsole isShowing")
            return
        }
        super.show()
        // Slides from minus the console width to 0; with a width of 400 px the view starts at -400
        // and ends at its laid-out position.
        val anim = ObjectAnimator.ofFloat(
            mRootView,
            "translationX",
            -(mRootView?.context?.resources?.getDimensionPixelSize(R.dimen.karaoke_control_width)?.toFloat()!!),
            0.0f
        )
        val animatorSet = AnimatorSet().apply {
            setDuration(300)
            play(anim)
            start()
        }
    }

    private fun hideConsole() {
        if (mRootView?.isShown == false) {
            return
        }
        log("dismiss:")
        val anim = ObjectAnimator.ofFloat(
            mRootView,
            "translationX",
            0.0f,
            -(mRootView?.context?.resources?.getDimensionPixelSize(R.dimen.karaoke_control_width)?.toFloat()!!)
        )
        val animatorSet = AnimatorSet().apply {
            // hide() runs on both end and cancel, so the popup is removed however the slide-out
            // stops.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    log("dismiss: onAnimationEnd")
                    hide()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    log("dismiss: onAnimationCancel")
                    hide()
                }
            })
            setDuration(300)
            play(anim)
            start()
        }
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        // The parent handles the key first, and its result is returned unless the reopen branch
        // below applies.
        val res = super.dispatchKeyEvent(keyEvent)
        if (keyEvent.action == KeyEvent.ACTION_DOWN && (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // The key reopens the console only when no popup is shown, and it is then reported as
            // consumed.
            if (!PopupManager.get().hasPopupShown()) {
                show()
                return true
            }
        }
        return res
    }
}
