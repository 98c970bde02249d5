/*
 * Stores the text under "key_show_public_ui" as it is, without validating it.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.storage.KeyValueStore

internal object ShowPublicUiSetter : (String) -> Unit {

    override fun invoke(it: String) {
        KeyValueStore.putString("key_show_public_ui", it)
    }
}
