package com.tencent.karaokecar.repository

import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the JSON body of a request field by field: reset, put the fields, then take the body.
 */
open class BaseRepository {
    private var body = JSONObject()

    fun resetRequestBodyContent() {
        body = JSONObject()
    }

    fun putBodyString(key: String, value: String) {
        body.put(key, value)
    }

    fun putBodyInt(key: String, value: Int) {
        body.put(key, value)
    }

    fun putBodyBoolean(key: String, value: Boolean) {
        body.put(key, value)
    }

    /** A list goes in as a JSON array, anything else as it is. */
    fun putBodyJsonObj(key: String, value: Any) {
        body.put(key, if (value is Collection<*>) JSONArray(value) else value)
    }

    fun getRequestBody(): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())
}
