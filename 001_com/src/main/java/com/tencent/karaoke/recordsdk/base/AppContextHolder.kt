package com.tencent.karaoke.recordsdk.base

import android.content.Context
import com.lordaren.ktv.app.AppConfig

/** The application context the record SDK works with: the SDK's, set as the SDK starts. */
object AppContextHolder {
    val context: Context
        get() = AppConfig.getContext()
}
