package com.lordaren.ktv.common.util

import android.content.res.Configuration
import com.lordaren.ktv.app.AppConfig

object TerminalUtil {
    /** The device kind as Configuration's UI mode type (1 normal, 3 car, 4 television...). */
    @JvmStatic
    val terminalType: Int
        get() = (AppConfig.getContext()?.resources?.configuration?.uiMode ?: 0) and Configuration.UI_MODE_TYPE_MASK
}
