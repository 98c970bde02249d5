package com.lordaren.ktv.common.util

import com.lordaren.ktv.storage.Storage

/**
 * Free-form settings by key (the "ktv_config2" store), e.g. "key_enable_offline_download".
 */
class ConfigHolder2 {

    object Env {
        /** Set to "true" under "key_skip_media_path_check" to accept a media folder outside the cache. */
        @JvmStatic
        fun skipMediaPathCheck(): Boolean = getString("key_skip_media_path_check")?.toBoolean() ?: false
    }

    companion object {
        @JvmStatic
        val store: Storage = Storage.getStore("ktv_config2")

        @JvmStatic
        fun getString(key: String): String? = store.getString(key)

        @JvmStatic
        fun putString(key: String, value: String?) = store.putString(key, value)
    }
}
