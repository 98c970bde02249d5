/*
 * Gson model for a room status payload: public boxed integer values plus ad picture, ad link, room
 * key and room mid strings, with no accessors.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class RoomStatusBean {

    /**
     * Every Integer field is null when its key is absent, and unboxing one then throws
     * NullPointerException.
     */
    @SerializedName("iAccomValue")
    public Integer iAccomValue;
    @SerializedName("iAppStatus")
    public Integer iAppStatus;
    @SerializedName("iPriviNixStatus")
    public Integer iPriviNixStatus;
    @SerializedName("iMikeValue")
    public Integer iMikeValue;
    @SerializedName("iOpenOri")
    public Integer iOpenOri;
    @SerializedName("iOpenScore")
    public Integer iOpenScore;
    @SerializedName("iToneValue")
    public Integer iToneValue;
    @SerializedName("strAdPicUrl")
    public String strAdPicUrl;
    @SerializedName("strAdUrl")
    public String strAdUrl;
    @SerializedName("strRoomKey")
    public String strRoomKey;
    @SerializedName("strRoomMid")
    public String strRoomMid;

}
