// Stand-in for the rxcache library (not served): a small disk cache of JSON values, one file per key.
package org.jaaksi.rxcache

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type
import java.net.URLEncoder

/**
 * Keeps each key's value as Gson JSON in its own file under the cache directory; putting null
 * deletes that file.
 */
object RxCache {
    private val gson = Gson()
    private var dir: File? = null

    fun initialize(context: Context) {
        dir = File(context.cacheDir, "rxcache").apply { mkdirs() }
    }

    fun <T> get(key: String, clazz: Class<T>): T? = get(key, clazz as Type)

    fun put(key: String, value: Any?) {
        val file = file(key)
        synchronized(this) {
            if (value == null) file.delete() else file.writeText(gson.toJson(value))
        }
    }

    fun clear() {
        synchronized(this) { cacheDir().listFiles()?.forEach { it.delete() } }
    }

    internal fun <T> get(key: String, type: Type): T? {
        val file = file(key)
        val text = synchronized(this) { if (file.isFile) file.readText() else null } ?: return null
        return gson.fromJson<T>(text, type)
    }

    private fun cacheDir() = checkNotNull(dir) { "RxCache.initialize(context) first" }

    private fun file(key: String) = File(cacheDir(), URLEncoder.encode(key, "UTF-8"))
}
