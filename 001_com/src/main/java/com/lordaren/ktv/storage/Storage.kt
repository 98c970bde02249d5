/*
 * Wraps one named SharedPreferences file with typed reads and writes. Every call reopens the file
 * through prefs(), so reads return the caller's default, and writes throw, until a context is
 * available. getStore hands out one shared Storage per name created through it.
 */
package com.lordaren.ktv.storage

import android.content.Context
import android.content.SharedPreferences
import com.lordaren.ktv.app.AppConfig

/**
 * A named key-value file of the SDK (SharedPreferences). Before StorageManager.init and
 * AppConfig.init reads give the default and writes throw.
 */
open class Storage(private val name: String) {

    /**
     * Uses the context given to StorageManager.init, otherwise the application from AppConfig;
     * null when neither is set.
     */
    private fun prefs(): SharedPreferences? =
        (StorageManager.instance.context ?: AppConfig.getApplication())
            ?.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Unlike the getters, a missing file is an IllegalStateException here rather than a fallback.
     */
    private fun editor(): SharedPreferences.Editor =
        (prefs() ?: throw IllegalStateException("StorageManager.init not called")).edit()

    fun contains(key: String): Boolean = prefs()?.contains(key) ?: false

    @JvmOverloads
    fun getString(key: String, def: String? = null): String? = prefs()?.getString(key, def) ?: def

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a following
     * get already sees the value.
     */
    fun putString(key: String, value: String?) = editor().putString(key, value).apply()

    fun getLong(key: String, def: Long): Long = prefs()?.getLong(key, def) ?: def

    fun putLong(key: String, value: Long) = editor().putLong(key, value).apply()

    fun getInt(key: String, def: Int): Int = prefs()?.getInt(key, def) ?: def

    fun putInt(key: String, value: Int) = editor().putInt(key, value).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = prefs()?.getBoolean(key, def) ?: def

    fun putBoolean(key: String, value: Boolean) = editor().putBoolean(key, value).apply()

    fun getFloat(key: String, def: Float): Float = prefs()?.getFloat(key, def) ?: def

    fun putFloat(key: String, value: Float) = editor().putFloat(key, value).apply()

    fun remove(key: String) = editor().remove(key).apply()

    fun clear() = editor().clear().apply()

    companion object {
        private val stores = HashMap<String, Storage>()

        @JvmStatic
        fun getStore(name: String): Storage = synchronized(stores) {
            stores.getOrPut(name) { Storage(name) }
        }
    }
}
