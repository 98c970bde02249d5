/*
 * Reports the openScoreSwitch stored in ConfigHolder as "true" or "false", not the copy held by
 * the media module.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.common.util.ConfigHolder

internal object OpenScoreGetter : () -> String? {

    override fun invoke(): String? {
        return ConfigHolder.openScoreSwitch().get().toString()
    }
}
