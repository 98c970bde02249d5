// Stand-in for the rxcache library (not served): decides whether a fetched value is stored.
package org.jaaksi.rxcache

fun interface ICacheable<T> {
    fun cacheable(data: T): Boolean
}
