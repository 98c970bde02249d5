/*
 * Returns the devSwitch value held by ConfigHolder as the text "true" or "false".
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.common.util.ConfigHolder

internal object DevSwitchGetter : () -> String? {

    override fun invoke(): String? {
        return ConfigHolder.devSwitch().get().toString()
    }
}
