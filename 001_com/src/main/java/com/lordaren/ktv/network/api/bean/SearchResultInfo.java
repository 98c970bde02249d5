/*
 * Gson model for a search result holding singers, songs, an untyped mvs value, has_more and
 * total_num. Absent keys leave null, and the accessors read and write the fields directly.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultInfo {

    @SerializedName("has_more")
    private Boolean has_more;
    /**
     * Declared as Object, so Gson fills it with generic types: maps for objects, lists for arrays,
     * Double for numbers and String for text.
     */
    @SerializedName("mvs")
    private Object mvs;
    @SerializedName("singers")
    private List<KgSingerInfo> singers;
    @SerializedName("songs")
    private List<KgSongInfo> songs;
    /**
     * total_num is stored as sent and can differ from the sizes of the songs and singers lists.
     */
    @SerializedName("total_num")
    private Integer total_num;

    public Boolean getHas_more() {
        return has_more;
    }

    public Object getMvs() {
        return mvs;
    }

    public List<KgSingerInfo> getSingers() {
        return singers;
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

    public void setMvs(Object mvs) {
        this.mvs = mvs;
    }

    public void setSingers(List<KgSingerInfo> singers) {
        this.singers = singers;
    }

    public void setSongs(List<KgSongInfo> songs) {
        this.songs = songs;
    }

    public void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }
}
