/*
 * Gson model for a singers array and a songs array, read into lists of KgSingerInfo and
 * KgSongInfo. The getters return the stored lists themselves, which are null when a key is absent.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotRecommendInfo {

    @SerializedName("singers")
    private List<KgSingerInfo> singers;
    @SerializedName("songs")
    private List<KgSongInfo> songs;
    public List<KgSingerInfo> getSingers() {
        return singers;
    }

    public List<KgSongInfo> getSongs() {
        return songs;
    }

    public void setSingers(List<KgSingerInfo> singers) {
        this.singers = singers;
    }

    public void setSongs(List<KgSongInfo> songs) {
        this.songs = songs;
    }

}
