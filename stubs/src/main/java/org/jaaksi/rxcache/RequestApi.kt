// Stand-in for the rxcache library (not served): wraps a fetching flow with the stored copy of its last value.
package org.jaaksi.rxcache

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.jaaksi.rxcache.model.CacheResult
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

class RequestApi<T>(private val remote: Flow<T>) {
    private var strategy = CacheStrategy.CACHE_AND_REMOTE
    private var key: String? = null
    private var cacheable = ICacheable<T> { true }

    fun cacheStrategy(strategy: CacheStrategy) = apply { this.strategy = strategy }

    fun cacheKey(key: String) = apply { this.key = key }

    fun cacheable(cacheable: ICacheable<T>) = apply { this.cacheable = cacheable }

    fun buildCacheWithCacheResult(type: CacheType<T>): Flow<CacheResult<T>> = build(type.type)

    fun buildCacheWithCacheResult(type: TypeToken<T>): Flow<CacheResult<T>> = build(type.type)

    /** CACHE_AND_REMOTE: the stored value first (if any), then the fetched one, which is stored when cacheable. */
    private fun build(type: Type): Flow<CacheResult<T>> = flow {
        val key = checkNotNull(key) { "cacheKey not set" }
        RxCache.get<T>(key, type)?.let { emit(CacheResult(it, true)) }
        remote.collect { value ->
            if (value != null && cacheable.cacheable(value)) {
                RxCache.put(key, value)
            }
            emit(CacheResult(value, false))
        }
    }
}
