/*
 * Holds bindable state for a mini bar: a playing-list count, login and title-visibility flags, and
 * a title string, with no logic of its own.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

class VMMiniBar : ViewModel() {

    val playingListSize = ObservableInt()
    val isLogin = ObservableBoolean()
    val isShowTitle = ObservableBoolean()
    val title = ObservableField<String>()

}
