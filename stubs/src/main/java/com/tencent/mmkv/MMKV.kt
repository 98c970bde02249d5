// Stand-in for the maker's MMKV key-value store: one SharedPreferences file.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(prefs: SharedPreferences) : SharedPreferences by prefs {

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
            // Values go to SharedPreferences mmkv_default; real MMKV keeps them under the folder
            // initialize returns.
            return MMKV(ctx.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)).also { default = it }
        }
    }
}
