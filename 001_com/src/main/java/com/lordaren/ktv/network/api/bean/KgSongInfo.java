/*
 * Gson model for one song entry, used in the lists of the hot-recommend, playlist, rank and search
 * models. Every field is a boxed type or a String, so a key missing from the JSON leaves null
 * rather than 0 or false. The getters and setters read and write the fields directly, with no
 * checks or conversion.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class KgSongInfo {


    @SerializedName("album_img")
    private String album_img;
    @SerializedName("cp_status")
    private Integer cp_status;
    /**
     * The has_* flags, mv_has_lyric and need_vip are Boolean, not boolean, so code like if
     * (song.getHas_mv()) throws NullPointerException on unboxing when the key was absent.
     */
    @SerializedName("has_hq")
    private Boolean has_hq;
    @SerializedName("has_midi")
    private Boolean has_midi;
    @SerializedName("has_mv")
    private Boolean has_mv;
    @SerializedName("has_ori_song")
    private Boolean has_ori_song;
    /**
     * language, cp_status, song_type and status are kept as raw integers with no enum or range
     * check, so any value in the JSON is accepted.
     */
    @SerializedName("language")
    private Integer language;
    @SerializedName("mv_has_lyric")
    private Boolean mv_has_lyric;
    @SerializedName("need_vip")
    private Boolean need_vip;
    /**
     * An Integer holds values up to 2147483647, and Gson fails the parse on a JSON number beyond
     * that or with a fraction.
     */
    @SerializedName("play_count")
    private Integer play_count;
    /**
     * The unit of the duration is not stated here.
     */
    @SerializedName("play_duration")
    private Integer play_duration;
    /**
     * qqmusic_id is an Integer while song_id and singer_id are Strings, so the two kinds of id
     * cannot be compared without conversion.
     */
    @SerializedName("qqmusic_id")
    private Integer qqmusic_id;
    /**
     * Same key and String type as singer_id in KgSingerInfo.
     */
    @SerializedName("singer_id")
    private String singer_id;
    @SerializedName("singer_name")
    private String singer_name;
    @SerializedName("song_id")
    private String song_id;
    @SerializedName("song_name")
    private String song_name;
    @SerializedName("song_type")
    private Integer song_type;
    @SerializedName("status")
    private Integer status;

    public String getAlbum_img() {
        return album_img;
    }

    public Integer getCp_status() {
        return cp_status;
    }

    /**
     * Returns the stored Boolean, which may be null; Boolean.TRUE.equals(...) tests it without the
     * unboxing risk.
     */
    public Boolean getHas_hq() {
        return has_hq;
    }

    public Boolean getHas_midi() {
        return has_midi;
    }

    public Boolean getHas_mv() {
        return has_mv;
    }

    public Boolean getHas_ori_song() {
        return has_ori_song;
    }

    public Integer getLanguage() {
        return language;
    }

    public Boolean getMv_has_lyric() {
        return mv_has_lyric;
    }

    public Boolean getNeed_vip() {
        return need_vip;
    }

    public Integer getPlay_count() {
        return play_count;
    }

    public Integer getPlay_duration() {
        return play_duration;
    }

    public Integer getQqmusic_id() {
        return qqmusic_id;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public Integer getSong_type() {
        return song_type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAlbum_img(String album_img) {
        this.album_img = album_img;
    }

    public void setCp_status(Integer cp_status) {
        this.cp_status = cp_status;
    }

    public void setHas_hq(Boolean has_hq) {
        this.has_hq = has_hq;
    }

    public void setHas_midi(Boolean has_midi) {
        this.has_midi = has_midi;
    }

    public void setHas_mv(Boolean has_mv) {
        this.has_mv = has_mv;
    }

    public void setHas_ori_song(Boolean has_ori_song) {
        this.has_ori_song = has_ori_song;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public void setMv_has_lyric(Boolean mv_has_lyric) {
        this.mv_has_lyric = mv_has_lyric;
    }

    public void setNeed_vip(Boolean need_vip) {
        this.need_vip = need_vip;
    }

    public void setPlay_count(Integer play_count) {
        this.play_count = play_count;
    }

    public void setPlay_duration(Integer play_duration) {
        this.play_duration = play_duration;
    }

    public void setQqmusic_id(Integer qqmusic_id) {
        this.qqmusic_id = qqmusic_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setSong_type(Integer song_type) {
        this.song_type = song_type;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}
