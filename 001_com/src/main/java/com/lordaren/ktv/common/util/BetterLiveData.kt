package com.lordaren.ktv.common.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData whose value may be set from any thread (off the main thread it is posted).
 */
open class BetterLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    override fun setValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            super.postValue(value)
        }
    }
}
