package com.lordaren.ktv.storage

/**
 * One value kept in KeyValueStore under key; the type of the default picks how it is stored
 * (String, Boolean, Int, Long, Float).
 */
class StoredValue<T>(private val key: String, private val default: T) {

    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        val store = KeyValueStore
        return when (default) {
            is Boolean -> store.getBoolean(key, default)
            is Int -> store.getInt(key, default)
            is Long -> store.getLong(key, default)
            is Float -> store.getFloat(key, default)
            else -> store.getString(key, default as String?)
        } as T
    }

    fun set(value: T) {
        val store = KeyValueStore
        when (value) {
            is Boolean -> store.putBoolean(key, value)
            is Int -> store.putInt(key, value)
            is Long -> store.putLong(key, value)
            is Float -> store.putFloat(key, value)
            else -> store.putString(key, value as String?)
        }
    }

    var value: T
        get() = get()
        set(value) = set(value)
}
