// Stand-in for the rxcache library (not served): the strategies the app uses.
package org.jaaksi.rxcache.stategy

enum class CacheStrategy {
    /** the cached value first, then the remote one */
    CACHE_AND_REMOTE
}
