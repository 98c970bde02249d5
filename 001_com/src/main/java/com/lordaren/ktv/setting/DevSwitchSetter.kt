/*
 * Stores text into devSwitch: only "true", in any letter case, sets it, and anything else clears
 * it.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.common.util.ConfigHolder

internal object DevSwitchSetter : (String) -> Unit {

    override fun invoke(it: String) {
        ConfigHolder.devSwitch().set(it.toBoolean())
    }
}
