/*
 * Enables ConfigHolder only for exactly "0", while any other text, such as "1", disables it.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.common.util.ConfigHolder
import com.lordaren.ktv.widget.KGToast

internal object ServerConfigSetter : (String) -> Unit {

    override fun invoke(it: String) {
        ConfigHolder.setEnabled(it == "0")
        // Asks the user to restart the app after the change.
        KGToast.show("请重新启动应用")
    }
}
