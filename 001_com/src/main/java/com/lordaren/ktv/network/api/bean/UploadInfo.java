/*
 * Upload result whose public fields Gson fills from the annotated keys. The last key is spelled
 * paly_url and must match exactly.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class UploadInfo {
    @SerializedName("ugc_id")
    public String ugc_id;
    @SerializedName("vid")
    public String vid;
    @SerializedName("file_id")
    public String file_id;
    @SerializedName("share_id")
    public String share_id;
    @SerializedName("paly_url")
    public String paly_url;
}
