/*
 * Generic Gson envelope around a typed data payload with two sets of error fields, which
 * getErrorCode and getErrorMsg merge into one code and one message.
 */
package com.lordaren.ktv.network.api.bean;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class OpenApiResponse<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;

    @SerializedName("error_code")
    public int error_code;

    @SerializedName("sub_code")
    public int sub_code;
    @SerializedName("error_msg")
    public String error_msg;
    @SerializedName("error_data")
    public JsonObject error_data;

    /**
     * Returns the first non-zero of code, sub_code and error_code, in that order, else 0; for
     * example code 0, sub_code 0 and error_code 1001 give 1001.
     */
    public int getErrorCode() {
        if (code != 0) return code;
        if (sub_code != 0) return sub_code;
        if (error_code != 0) return error_code;
        return code;
    }

    /**
     * msg wins unless TextUtils.isEmpty sees it as null or ""; otherwise error_msg is returned,
     * and it may be null.
     */
    public String getErrorMsg() {
        if (!TextUtils.isEmpty(msg)) return msg;
        return error_msg;
    }

    public T getData() {
        return data;
    }
}
