/*
 * Generic hook through which the providers below send grouped, typed events and a payload to a
 * host, which may return a result.
 */
package com.lordaren.ktv.api

import android.content.Context

interface AppRequestProvider {
    fun request(context: Context, groupId: String, eventType: String, status: Any?, extra: Map<String, Any>?): Any?
}
