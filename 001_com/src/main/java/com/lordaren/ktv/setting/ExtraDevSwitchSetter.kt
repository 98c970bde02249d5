/*
 * Stores text into extraDevSwitch: only "true", in any letter case, sets it, and anything else
 * clears it.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.common.util.ConfigHolder

internal object ExtraDevSwitchSetter : (String) -> Unit {

    override fun invoke(it: String) {
        ConfigHolder.extraDevSwitch().set(it.toBoolean())
    }
}
