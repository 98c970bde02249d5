/*
 * Gson model for one ad entry with an id, an image string and a jump URL string, read and written
 * through plain accessors.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class KgAdInfo {

    /**
     * A primitive int, so a missing id key reads as 0, not null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("img")
    private String img;
    @SerializedName("jumpurl")
    private String jumpurl;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

}
