package com.tencent.news.qnrouter.utils

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * A ConcurrentHashMap that warns when a key already mapped is put again with another value
 * (putting the same value back is normal).
 */
class CheckDuplicateConcurrentHashMap<K : Any, V : Any>(initialCapacity: Int) : ConcurrentHashMap<K, V>(initialCapacity) {
    override fun put(key: K, value: V): V? {
        val old = super.put(key, value)
        if (old != null && old !== value && old != value) {
            Log.w("CheckDuplicateMap", "key $key registered twice: $old replaced by $value")
        }
        return old
    }
}
