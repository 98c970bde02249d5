/*
 * Parsed response listing a singer's songs, with the singer cover and the has_more and next_index
 * values beside the song list. Gson fills each field from its annotated key, and boxed fields stay
 * null when a key is absent.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingerSongInfo {

    @SerializedName("has_more")
    private Boolean has_more;
    /**
     * Arrives with has_more alongside the songs, so a caller paging through a singer's songs reads
     * both from the same response before asking for more.
     */
    @SerializedName("next_index")
    private Integer next_index;
    @SerializedName("singer_cover")
    private String singer_cover;
    @SerializedName("total_num")
    private Integer total_num;
    @SerializedName("songs")
    private List<KgSongInfo> songs;

    public Boolean getHas_more() {
        return has_more;
    }

    public Integer getNext_index() {
        return next_index;
    }

    public String getSinger_cover() {
        return singer_cover;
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

    public void setSinger_cover(String singer_cover) {
        this.singer_cover = singer_cover;
    }

    public void setSongs(List<KgSongInfo> songs) {
        this.songs = songs;
    }

    public void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }
}
