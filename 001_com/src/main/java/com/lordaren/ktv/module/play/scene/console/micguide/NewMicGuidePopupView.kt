/*
 * Shows a tabbed guide popup: one TabTitleItem per entry of the view model's guideTabs, thin
 * dividers between them, and the current guide's body view in the center frame. The
 * MicGuideViewModel comes from the host context, so tabs and this popup share it. Tab focus writes
 * the current guide type, and the observer here swaps the body and retargets Up focus from the two
 * buttons. While the popup is shown, a global focus listener keeps one tab highlighted as Dpad
 * focus moves, and dismiss removes that listener. A QR layer is inflated from a ViewStub on a
 * view-model event, and dismiss hides it first.
 */
package com.lordaren.ktv.module.play.scene.console.micguide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.common.util.DensityUtil
import com.lordaren.ktv.module.play.scene.console.micguide.viewmodel.MicGuideViewModel
import com.lordaren.ktv.popup.BasePopupView
import com.lordaren.ktv.qrcode.QRCodeView
import com.lordaren.ktv.route.RouteNavigator as Router
import java.text.SimpleDateFormat
import java.util.Date

/**
 *
 * 引导页、用户说明页等
 */
class NewMicGuidePopupView : BasePopupView() {

    /**
     * TabTitleItem asks the same provider with the same context, so both get one instance; that is
     * how tab focus reaches the observers below.
     */
    private val guideViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(MicGuideViewModel::class.java)
    }

    /**
     * Null until the first ShowQrcodePop event, so the stub is inflated at most once.
     */
    private var guideQrcodePopview: View? = null
    private lateinit var tableLayout: LinearLayout
    private lateinit var contentCenterLayout: FrameLayout
    private lateinit var backBtn: MiddleTextButton
    private lateinit var buyNow: MiddleTextButton

    // Dpad 导航时更新顶部TAB选中状态
    private val onGlobalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (newFocus != null) {
            changeTabTextToSelect(newFocus)
        }
    }

    // 更新顶部TAB选中状态
    private fun changeTabTextToSelect(newFocus: View) {
        for (i in 0 until tableLayout.childCount) {
            val childAt = tableLayout.getChildAt(i)
            if (childAt is TabTitleItem) {
                // While a tab's own text holds focus, every tab is unselected, because that text
                // shows its focused look itself. Focus elsewhere keeps the tab whose container id
                // matches the current guide type highlighted.
                if (newFocus is TextView) {
                    childAt.isSelected = false
                } else {
                    childAt.isSelected = childAt.id == guideViewModel.currentGuideType.value?.tabContainerId
                }
            }
        }
    }

    private fun contentInit() {
        contentViewInit()
        contentListenerInit()
    }

    private fun contentListenerInit() {
        // 引导内容切换
        guideViewModel.currentGuideType.observe((mContext as LifecycleOwner)) { guideType ->
            contentCenterLayout.removeAllViews()
            contentCenterLayout.addView(guideType.bodyView)

            // A body with no focus target (0 or less) sends Up from the buttons back to the tab
            // text; for example, 0 gives guideType.tabId.
            val bodyFocusable = if (guideType.bodyFocusable() > 0) guideType.bodyFocusable() else guideType.tabId
            buyNow.nextFocusUpId = bodyFocusable
            backBtn.nextFocusUpId = bodyFocusable
        }

        // 事件
        guideViewModel.viewStateEvent.observe((mContext as LifecycleOwner)) { event ->
            when(event) {
                is MicGuideViewModel.GuideViewState.ShowQrcodePop -> {
                    if (guideQrcodePopview == null) {
                        // The URL is set only on this first inflation; later events show the same
                        // QR view without updating it.
                        guideQrcodePopview = mRootView?.findViewById<ViewStub>(R.id.qrcode_layout)?.inflate()
                        mRootView?.findViewById<QRCodeView>(R.id.guide_qrcode_big)?.setUrl(event.guideUrl)
                    }
                    guideQrcodePopview?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun contentViewInit() {
        val guideTypes = guideViewModel.guideTabs
        guideTypes.forEachIndexed { index, guideType ->
            tableLayout.addView(TabTitleItem(mContext, guideType = guideType))
            // Dividers go only between tabs: with 3 tabs, indexes 0 and 1 get one after them,
            // giving 2 lines.
            if (index < guideTypes.lastIndex) {
                tableLayout.addView(getLine())
            }
            // Every body view is built up front, because the observer and TabTitleItem read
            // bodyView later.
            guideType.generateBodyView(mContext)
        }
        // Needs at least one guide tab; an empty list throws here.
        contentCenterLayout.addView(guideTypes[0].bodyView)
    }

    private fun defaultUI() {
        buyNow.requestFocus()
        // The popup opens with focus on the buy button and the current guide's tab highlighted.
        changeTabTextToSelect(buyNow)
    }

    private fun getLine(): View {
        val line = View(mContext)
        // A vertical divider 0.5dp wide and 16dp tall.
        line.layoutParams = LinearLayout.LayoutParams(
            DensityUtil.dp(0.5f),
            DensityUtil.dp(16f)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        line.setBackgroundResource(R.color.color_D9D9D9)
        return line
    }

    override fun dismiss() {
        // A visible QR layer takes one dismiss call and is only hidden; the next call removes the
        // focus listener and closes the popup.
        if (guideQrcodePopview?.visibility == View.VISIBLE) {
            guideQrcodePopview?.visibility = View.GONE
            return
        }
        mRootView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
        super.dismiss()
    }

    override fun initListener() {
        buyNow.setOnClickListener {
            gotoMicPicPage()
        }

        backBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        // Not attached here; it is handed to setRootView once the content is built.
        val topView = LayoutInflater.from(mContext).inflate(R.layout.view_mic_guide, mContainerView, false)
        tableLayout = topView.findViewById(R.id.tableLayout)
        contentCenterLayout = topView.findViewById(R.id.contentCenterLayout)
        buyNow = topView.findViewById(R.id.buyNow)
        backBtn = topView.findViewById(R.id.backBtn)

        // Runs after the lateinit fields above are assigned, since contentInit reads all of them.
        contentInit()
        setRootView(topView)
    }

    override fun show() {
        super.show()
        // Registered on each show and removed in dismiss, so each show and dismiss pair adds and
        // removes one listener.
        mRootView?.viewTreeObserver?.addOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
        defaultUI()
    }

    fun showEveryDay() {
        if (judgeShowMicGuideAndRecord()) {
            show()
        }
    }

    companion object{
        private const val TAG = "NewMicGuidePopview"
        val dayFormat = SimpleDateFormat("yyyy-MM-dd")
    }

    private fun gotoMicPicPage() {
        // Navigates with the application context, not the popup's context.
        Router.navigate(AppConfig.application(), "/ktv/pic")
    }


    // 目前始终不显示麦位引导页
    private fun judgeShowMicGuideAndRecord(): Boolean {
        val nowDay = dayFormat.format(Date())
        return false
    }
}
