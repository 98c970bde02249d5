/*
 * A single tab header for the mic guide popup. Its container takes the guide type's
 * tabContainerId, which the popup matches when highlighting. Its text takes tabId, which the popup
 * uses as the Up-focus fallback. When the text gains focus, it writes its guide type into the
 * shared MicGuideViewModel, and the popup then swaps the body view. setSelected, driven by the
 * popup's focus listener, toggles the indicator and text colour. Down focus from each tab goes to
 * a fixed target that depends on the guide subtype.
 */
package com.lordaren.ktv.module.play.scene.console.micguide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.scene.console.micguide.viewmodel.MicGuideViewModel

/**
 * TAB title
 */
class TabTitleItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val guideType: MicGuideType
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Uses the same owner as the popup, so values set here reach the popup's observer.
     */
    private val guideViewModel: MicGuideViewModel =
        ViewModelProvider(context as ViewModelStoreOwner).get(MicGuideViewModel::class.java)

    private var guideTabText: TextView
    private var guideTabIndicator: View

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_mic_guide_tab_item, this)
        guideTabText = root.findViewById(R.id.mic_guide_tab_text)
        guideTabIndicator = root.findViewById(R.id.mic_guide_tab_indicator)

        id = guideType.tabContainerId
        guideTabText.apply {
            text = guideType.title
            id = guideType.tabId
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // While the text is focused, the indicator is hidden and the text is white;
                    // the popup's listener also unselects every tab.
                    guideTabIndicator.visibility = View.GONE
                    setTextColor(resources.getColor(R.color.white))
                    // Setting the value triggers the popup's observer, which replaces the body and
                    // updates Up focus for the buttons.
                    guideViewModel.currentGuideType.value = guideType
                    if (guideType is MicGuideType.HelpGuide) {
                        // Relies on the help body already being generated and containing
                        // helpScrollView.
                        val scrollView = guideType.bodyView.findViewById<ScrollView>(R.id.helpScrollView)
                        scrollView.isVerticalScrollBarEnabled = false
                    }
                }
            }
        }

        // TAB 向下的焦点指向对应引导内容
        if (guideType is MicGuideType.QrCodeGuide) {
            // Guide types not listed here keep the default Down focus.
            guideTabText.nextFocusDownId = R.id.guide_qrcode
        } else if (guideType is MicGuideType.UsbGuide) {
            guideTabText.nextFocusDownId = R.id.buyNow
        } else if (guideType is MicGuideType.CommonGuide) {
            guideTabText.nextFocusDownId = R.id.buyNow
        } else if (guideType is MicGuideType.HelpGuide) {
            guideTabText.nextFocusDownId = R.id.helpScrollView
        }

        // Zero width with weight 1 makes all tabs share the row's width equally.
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            // Selected shows the indicator and app_main text; unselected hides it and uses white.
            guideTabIndicator.visibility = View.VISIBLE
            guideTabText.setTextColor(resources.getColor(R.color.app_main))
        } else {
            guideTabIndicator.visibility = View.GONE
            guideTabText.setTextColor(resources.getColor(R.color.white))
        }
    }
}
