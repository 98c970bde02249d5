/*
 * Gson model for one entry of the ugcs list in MultiPlayListInfo. It holds strings for content,
 * cover image, nick name, singer, song and ugc id, plus boxed integers for time, counts, score,
 * segment bounds and a private marker. Absent keys leave null, and the accessors pass values
 * through unchanged.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

public class KgUgcItem {
    @SerializedName("content")
    private String content;
    @SerializedName("cover_img")
    private String cover_img;
    /**
     * An Integer with no unit or epoch stated, so it can hold only values up to 2147483647.
     */
    @SerializedName("create_time")
    private Integer create_time;
    @SerializedName("private")
    private Integer isPrivate;
    @SerializedName("nick_name")
    private String nick_name;
    @SerializedName("play_count")
    private Integer play_count;
    @SerializedName("qc_ugc")
    private Integer qc_ugc;
    /**
     * score and score_rank are boxed, so an absent key leaves null rather than 0.
     */
    @SerializedName("score")
    private Integer score;
    @SerializedName("score_rank")
    private Integer score_rank;
    /**
     * Gson matches by key, not field order, so segment_end being declared before segment_start has
     * no effect; nothing checks that start is at most end.
     */
    @SerializedName("segment_end")
    private Integer segment_end;
    @SerializedName("segment_start")
    private Integer segment_start;
    @SerializedName("singer_name")
    private String singer_name;
    @SerializedName("song_id")
    private String song_id;
    @SerializedName("song_name")
    private String song_name;
    @SerializedName("ugc_id")
    private String ugc_id;

    public String getContent() {
        return content;
    }

    public String getCover_img() {
        return cover_img;
    }

    public Integer getCreate_time() {
        return create_time;
    }

    /**
     * Returns the raw Integer, and assigning a null result to an int throws NullPointerException.
     */
    public Integer getIsPrivate() {
        return isPrivate;
    }

    public String getNick_name() {
        return nick_name;
    }

    public Integer getPlay_count() {
        return play_count;
    }

    public Integer getQc_ugc() {
        return qc_ugc;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getScore_rank() {
        return score_rank;
    }

    public Integer getSegment_end() {
        return segment_end;
    }

    public Integer getSegment_start() {
        return segment_start;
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

    public String getUgc_id() {
        return ugc_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPlay_count(Integer play_count) {
        this.play_count = play_count;
    }

    public void setQc_ugc(Integer qc_ugc) {
        this.qc_ugc = qc_ugc;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setScore_rank(Integer score_rank) {
        this.score_rank = score_rank;
    }

    public void setSegment_end(Integer segment_end) {
        this.segment_end = segment_end;
    }

    public void setSegment_start(Integer segment_start) {
        this.segment_start = segment_start;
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

    public void setUgc_id(String ugc_id) {
        this.ugc_id = ugc_id;
    }



}
