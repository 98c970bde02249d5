/*
 * Describes one song as the server sends it. Gson fills the public fields directly from keys that
 * match their names, and the Chinese doc comments give each field's meaning. The only behaviour is
 * needVip, which turns the integer flag into a boolean for callers deciding whether the song needs
 * VIP.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * All fields are public and boxed, so code reads them directly and must expect null for any key
 * the server omits.
 */
public class SongInfo {

    /**
     * 歌曲版本
     */
    @SerializedName("iVersion")
    public Integer iVersion;
    /**
     * 歌曲语种
     */
    @SerializedName("iLanguage")
    public Integer iLanguage;
    /**
     * 是否需要VIP，1：需要
     */
    @SerializedName("iTvNeedVip")
    public Integer iTvNeedVip;
    /**
     * 等待ID
     */
    @SerializedName("uWaitId")
    public Integer uWaitId;
    /**
     * 添加者uid
     */
    @SerializedName("uAddUid")
    public Integer uAddUid;
    /**
     * 添加者昵称
     */
    @SerializedName("strAddNick")
    public String strAddNick;
    /**
     * 480p的mv大小
     */
    @SerializedName("i480MvSize")
    public Integer i480MvSize;
    /**
     * 720p的mv大小
     */
    @SerializedName("i720MvSize")
    public Integer i720MvSize;
    /**
     * 1080p的mv大小
     */
    @SerializedName("i1080MvSize")
    public Integer i1080MvSize;
    /**
     * 原唱音量
     */
    @SerializedName("fOriLoudness")
    public Double fOriLoudness;
    /**
     * 伴唱音量
     */
    @SerializedName("fAccomLoudness")
    public Double fAccomLoudness;
    /**
     * 是否有歌手头像
     */
    @SerializedName("bSingerPhoto")
    public Boolean bSingerPhoto;
    /**
     * 歌曲状态位
     */
    @SerializedName("lSongMask")
    public Long lSongMask;
    /**
     * 是否有midi文件
     */
    @SerializedName("iIsHaveMidi")
    public Integer iIsHaveMidi;
    /**
     * 歌曲大小
     */
    @SerializedName("iMusicFileSize")
    public Integer iMusicFileSize;
    /**
     * TV端限制
     */
    @SerializedName("iTvLimit")
    public Integer iTvLimit;
    /**
     * 歌手名
     */
    @SerializedName("strSingerName")
    public String strSingerName;
    /**
     * 专辑mid
     */
    @SerializedName("strAlbumMid")
    public String strAlbumMid;
    /**
     * 专辑cover version
     */
    @SerializedName("strAlbumCoverVersion")
    public String strAlbumCoverVersion;
    /**
     * 封面地址
     */
    @SerializedName("strCoverUrl")
    public String strCoverUrl;
    /**
     * 歌曲mid
     */
    @SerializedName("strPriviNixMid")
    public String strPriviNixMid;
    /**
     * 歌名
     */
    @SerializedName("strPriviNixName")
    public String strPriviNixName;
    /**
     * 歌手cover version
     */
    @SerializedName("strSingerCoverVersion")
    public String strSingerCoverVersion;
    /**
     * 歌手mid
     */
    @SerializedName("strSingerMid")
    public String strSingerMid;
    /**
     * 播放次数
     */
    @SerializedName("iPlayCount")
    public Integer iPlayCount;

    /**
     * Compares the boxed iTvNeedVip with 1, which unboxes it, so the field must be non-null before
     * this is called or a NullPointerException follows. Only exactly 1 yields true: a value of 1
     * gives true, while 0, 2 or any other value gives false.
     */
    public boolean needVip() {
        return iTvNeedVip == 1;
    }

}
