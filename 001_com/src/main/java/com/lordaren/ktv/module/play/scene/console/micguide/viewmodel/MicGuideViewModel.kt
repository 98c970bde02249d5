/*
 * Holds the microphone guide tabs, the tab currently selected and view-state events for the guide
 * screen; the first entry in guideTabs becomes the initial selection.
 */
package com.lordaren.ktv.module.play.scene.console.micguide.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lordaren.ktv.module.play.scene.console.micguide.MicGuideType

/**
 * @Description 引导Viewmodel
 */
class MicGuideViewModel : ViewModel() {

    val guideTabs: MutableList<MicGuideType> = mutableListOf(
        MicGuideType.UsbGuide(),
        MicGuideType.CommonGuide(),
        MicGuideType.HelpGuide()
    )

    val currentGuideType: MutableLiveData<MicGuideType>

    val viewStateEvent = MutableLiveData<GuideViewState>()

    init {
        val guideUrl = ""
        // A QR code tab is placed first only for a non-empty URL, which makes it the initial
        // selection.
        if (guideUrl.isNotEmpty()) {
            guideTabs.add(0, MicGuideType.QrCodeGuide(guideUrl))
        }

        currentGuideType = MutableLiveData(guideTabs[0])
    }

    override fun onCleared() {
        guideTabs.clear()
    }

    sealed class GuideViewState {
        class ShowQrcodePop(val guideUrl: String) : GuideViewState()
    }
}
