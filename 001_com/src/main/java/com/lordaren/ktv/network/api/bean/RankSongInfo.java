/*
 * Gson model for a ranked song list: a picture URL, the songs, and the paging fields has_more,
 * next_index and total_num. Absent keys leave null, and the accessors read and write the fields
 * directly.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankSongInfo {

    /**
     * A Boolean here, null when absent, so Boolean.TRUE.equals(getHas_more()) is the null-safe
     * test.
     */
    @SerializedName("has_more")
    private Boolean has_more;
    @SerializedName("next_index")
    private Integer next_index;
    @SerializedName("pic_url")
    private String pic_url;
    @SerializedName("songs")
    private List<KgSongInfo> songs;
    /**
     * total_num is kept as sent and is not taken from songs, so the two counts can differ.
     */
    @SerializedName("total_num")
    private Integer total_num;

    public Boolean getHas_more() {
        return has_more;
    }

    public Integer getNext_index() {
        return next_index;
    }

    public String getPic_url() {
        return pic_url;
    }

    public List<KgSongInfo> getSongs() {
        return songs;
    }

    public Integer getTotal_num() {
        return total_num;
    }

    public void setHas_more(Boolean has_more) {
        this.has_more = has_more;
    }

    public void setNext_index(Integer next_index) {
        this.next_index = next_index;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setSongs(List<KgSongInfo> songs) {
        this.songs = songs;
    }

    public void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }

}
