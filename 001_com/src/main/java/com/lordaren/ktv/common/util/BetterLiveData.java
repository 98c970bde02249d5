package com.lordaren.ktv.common.util;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData whose value may be set from any thread (off the main thread it is posted).
 * Java, so that Kotlin callers keep the writable {@code value} property.
 */
public class BetterLiveData<T> extends MutableLiveData<T> {
    public BetterLiveData() {
        super();
    }

    public BetterLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }
}
