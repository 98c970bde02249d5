// Stand-in for the rxcache library (not served): a value and whether it came from the cache.
package org.jaaksi.rxcache.model

class CacheResult<T>(val data: T?, val isFromCache: Boolean)
