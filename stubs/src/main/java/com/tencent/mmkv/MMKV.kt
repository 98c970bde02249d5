// Stand-in for the maker's MMKV key-value store: one SharedPreferences file, with the property delegates the app reads.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MMKV private constructor(private val prefs: SharedPreferences) : SharedPreferences by prefs {

    fun string(key: String, default: String = ""): ReadWriteProperty<Any, String> =
        delegate({ prefs.getString(key, default) ?: default }) { putString(key, it) }

    fun long(key: String, default: Long = 0L): ReadWriteProperty<Any, Long> =
        delegate({ prefs.getLong(key, default) }) { putLong(key, it) }

    fun int(key: String): ReadWriteProperty<Any, Int> = int_(key, 0)

    fun int_(key: String, default: Int): ReadWriteProperty<Any, Int> =
        delegate({ prefs.getInt(key, default) }) { putInt(key, it) }

    fun float_(key: String, default: Float): ReadWriteProperty<Any, Float> =
        delegate({ prefs.getFloat(key, default) }) { putFloat(key, it) }

    fun boolean(key: String, default: Boolean = false): ReadWriteProperty<Any, Boolean> =
        delegate({ prefs.getBoolean(key, default) }) { putBoolean(key, it) }

    private fun <T> delegate(read: () -> T, write: SharedPreferences.Editor.(T) -> Unit) =
        object : ReadWriteProperty<Any, T> {
            override fun getValue(thisRef: Any, property: KProperty<*>): T = read()
            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
                prefs.edit().apply { write(value) }.apply()
        }

    companion object {
        private var context: Context? = null
        private var default: MMKV? = null

        /** Returns the folder the values live in. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            default = null
            return this.context!!.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            default?.let { return it }
            val ctx = checkNotNull(context) { "MMKV.initialize(context) first" }
            return MMKV(ctx.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)).also { default = it }
        }
    }
}
