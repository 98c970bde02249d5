/*
 * Returns the raw string stored under "key_show_public_ui", without parsing it.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.storage.KeyValueStore

internal object ShowPublicUiGetter : () -> String? {

    override fun invoke(): String? {
        return KeyValueStore.getString("key_show_public_ui")
    }
}
