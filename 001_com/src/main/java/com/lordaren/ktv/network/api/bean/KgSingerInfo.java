/*
 * Gson model for one singer entry: a boxed block mask plus strings for block reason, cover, id and
 * name. A missing key leaves null, and the accessors read and write the fields directly with no
 * checks.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class KgSingerInfo {

    /**
     * An Integer, not an int, so an absent key stays null rather than 0, and unboxing it into an
     * int throws NullPointerException.
     */
    @SerializedName("block_mask")
    private Integer block_mask;
    @SerializedName("block_reason")
    private String block_reason;
    @SerializedName("singer_cover")
    private String singer_cover;
    /**
     * The id is a String, the same type and key as singer_id in KgSongInfo.
     */
    @SerializedName("singer_id")
    private String singer_id;
    @SerializedName("singer_name")
    private String singer_name;

    public Integer getBlock_mask() {
        return block_mask;
    }

    public String getBlock_reason() {
        return block_reason;
    }

    public String getSinger_cover() {
        return singer_cover;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setBlock_mask(Integer block_mask) {
        this.block_mask = block_mask;
    }

    public void setBlock_reason(String block_reason) {
        this.block_reason = block_reason;
    }

    public void setSinger_cover(String singer_cover) {
        this.singer_cover = singer_cover;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

}
