/*
 * The delegates read the store each time the property is read and write it each time the property
 * is set, so no value is cached in the owning object.
 */
package com.tencent.karaokecar.config

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The property delegates CommonConfig keeps its values with: each reads and writes one key of the store.
 */
fun MMKV.string(key: String, default: String = ""): ReadWriteProperty<Any, String> =
    delegate({ getString(key, default) ?: default }) { putString(key, it) }

fun MMKV.long(key: String, default: Long = 0L): ReadWriteProperty<Any, Long> =
    delegate({ getLong(key, default) }) { putLong(key, it) }

fun MMKV.int(key: String): ReadWriteProperty<Any, Int> = int(key, 0)

fun MMKV.int(key: String, default: Int): ReadWriteProperty<Any, Int> =
    delegate({ getInt(key, default) }) { putInt(key, it) }

fun MMKV.float(key: String, default: Float): ReadWriteProperty<Any, Float> =
    delegate({ getFloat(key, default) }) { putFloat(key, it) }

fun MMKV.boolean(key: String, default: Boolean = false): ReadWriteProperty<Any, Boolean> =
    delegate({ getBoolean(key, default) }) { putBoolean(key, it) }

/**
 * read runs on every get; write is applied to a fresh editor on every set.
 */
private fun <T> MMKV.delegate(read: () -> T, write: SharedPreferences.Editor.(T) -> Unit) =
    object : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T = read()
        // The first apply is Kotlin's scope function, which runs write on the editor; the second
        // is the editor's own apply, which saves the change.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
            edit().apply { write(value) }.apply()
    }
