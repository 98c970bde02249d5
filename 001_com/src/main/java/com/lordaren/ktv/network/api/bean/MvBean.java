/*
 * Gson model for MV url data with public fields; toString prints all four fields, quoting the
 * strings.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public final class MvBean {

    @SerializedName("mv_cover")
    public String mv_cover_uri;
    @SerializedName("mv_url")
    public String mv_url;
    /**
     * A primitive long, so an absent size reads as 0.
     */
    @SerializedName("mv_size")
    public long mv_size;
    @SerializedName("mv_name")
    public String mv_name;

    @Override
    public String toString() {
        return "MvBean{" +
                "mv_cover_uri='" + mv_cover_uri + '\'' +
                ", mv_url='" + mv_url + '\'' +
                ", mv_size=" + mv_size +
                ", mv_name='" + mv_name + '\'' +
                '}';
    }
}
