package com.lordaren.ktv.network

import androidx.annotation.Keep

@Keep
interface KtvRetrofitAPI {

    fun <T: Any> getService(clazz: Class<T>?): T
}
