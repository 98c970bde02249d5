/*
 * Returns the raw string stored under "key_test_play_mode_listen", without parsing it.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.storage.KeyValueStore

internal object TestPlayModeListenGetter : () -> String? {

    override fun invoke(): String? {
        return KeyValueStore.getString("key_test_play_mode_listen")
    }
}
