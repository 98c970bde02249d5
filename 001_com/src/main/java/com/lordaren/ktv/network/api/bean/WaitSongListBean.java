/*
 * Waiting-song list as Gson parses it: a total, a next index, the song mids and full SongInfo
 * entries.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//等待播放的歌曲列表
public class WaitSongListBean {
    @SerializedName("iTotal")
    public Integer iTotal;
    @SerializedName("iNextIndex")
    public Integer iNextIndex;
    @SerializedName("vctMid")
    public List<String> vctMid;
    @SerializedName("vctSong")
    public List<SongInfo> vctSong;
}
