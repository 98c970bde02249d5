/*
 * Gson model for a paged list result: a PlayListInfo detail, lists of singers, songs and ugcs, and
 * the paging fields has_more, next_index and total. Absent keys leave null, and the getters return
 * the stored objects and lists directly.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiPlayListInfo {

    @SerializedName("detail")
    private PlayListInfo detail;
    /**
     * has_more is an Integer here but a Boolean in RankSongInfo and SearchResultInfo, so Gson
     * fails to read a JSON true or false into this field.
     */
    @SerializedName("has_more")
    private Integer has_more;
    /**
     * next_index is null when absent, so unboxing it to request the next page throws
     * NullPointerException.
     */
    @SerializedName("next_index")
    private Integer next_index;
    @SerializedName("singers")
    private List<KgSingerInfo> singers;
    @SerializedName("songs")
    private List<KgSongInfo> songs;
    @SerializedName("total")
    private Integer total;
    @SerializedName("ugcs")
    private List<KgUgcItem> ugcs;

    public PlayListInfo getDetail() {
        return detail;
    }

    public Integer getHas_more() {
        return has_more;
    }

    public Integer getNext_index() {
        return next_index;
    }

    public List<KgSingerInfo> getSingers() {
        return singers;
    }

    public List<KgSongInfo> getSongs() {
        return songs;
    }

    public Integer getTotal() {
        return total;
    }

    public List<KgUgcItem> getUgcs() {
        return ugcs;
    }

    public void setDetail(PlayListInfo detail) {
        this.detail = detail;
    }

    public void setHas_more(Integer has_more) {
        this.has_more = has_more;
    }

    public void setNext_index(Integer next_index) {
        this.next_index = next_index;
    }

    public void setSingers(List<KgSingerInfo> singers) {
        this.singers = singers;
    }

    public void setSongs(List<KgSongInfo> songs) {
        this.songs = songs;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setUgcs(List<KgUgcItem> ugcs) {
        this.ugcs = ugcs;
    }



}
