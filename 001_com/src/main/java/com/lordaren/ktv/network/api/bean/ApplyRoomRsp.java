/*
 * Gson model with three public strings mapped from the JSON keys strRoomKey, strRoomMid and
 * strScanUrl.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class ApplyRoomRsp {
    @SerializedName("strRoomKey")
    public String strRoomKey;
    @SerializedName("strRoomMid")
    public String strRoomMid;
    @SerializedName("strScanUrl")
    public String strScanUrl;
}
