/*
 * Holds the search box's bound text, a LiveData copy of the input, and a flag for the input's
 * origin.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VMSearchingInput : ViewModel() {

    val inputTxt = ObservableField<String>()
    var isFromInput: Boolean = false
    var input = MutableLiveData<String>()
}
