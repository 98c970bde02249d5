/*
 * Holds bindable play-list state: an edit-mode flag and a checked-item count, with no logic.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

class VMPlayList : ViewModel() {

    val isEditMode = ObservableBoolean()
    val checkCount = ObservableInt()

}
