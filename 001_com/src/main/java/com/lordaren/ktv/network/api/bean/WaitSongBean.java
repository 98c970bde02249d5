/*
 * Wraps one waiting song's SongInfo under the JSON key sInfo.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

//等待播放的歌曲
public class WaitSongBean {
    @SerializedName("sInfo")
    public SongInfo sInfo;
}
