// Stand-in for the rxcache library (not served): captures the full generic type of the cached value (subclass it anonymously).
package org.jaaksi.rxcache.type

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class CacheType<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
