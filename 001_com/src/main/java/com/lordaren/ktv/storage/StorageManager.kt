package com.lordaren.ktv.storage

import android.content.Context

/**
 * Holds the context the SDK's stores (Storage, KeyValueStore, StoredValue) open their files with.
 */
class StorageManager private constructor() {

    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        @JvmStatic
        val instance = StorageManager()
    }
}
