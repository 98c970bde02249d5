/*
 * Contract that returns a service object for a requested class, kept from shrinking.
 */
package com.lordaren.ktv.network

import androidx.annotation.Keep

@Keep
interface KtvRetrofitAPI {

    fun <T> getService(clazz: Class<T>?): T
}
