/*
 * Two public string fields that Gson maps to the keys data and ugc_file.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class UploadRequestInfo {
    @SerializedName("data")
    public String data;

    @SerializedName("ugc_file")
    public String ugc_file;
}
