/*
 * Describes one queued song: its mid, name, source, singer, VIP flag, MV address, whether MV may
 * play, wait number and image. Setters return this, so a song can be built in one chained
 * expression, often starting from obtain. toSongInfo converts the song into a SongInfoObject.
 */
package com.lordaren.ktv.player.playlist;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lordaren.ktv.audio.model.SongInfoObject;

import java.io.Serializable;

@Keep
public final class PendSong implements Serializable {

    private String mid;
    private String songName;
    private String from;

    /**
     * 歌手相关
     */
    private String singerId;
    private String singerName;
    private boolean isVip;

    /**
     * mv相关
     */
    private String mvUri;
    // 是否允许播放 mv
    private boolean enableMV = true;

    /**
     * 歌曲等待序号
     */
    private int waitId;

    private String songImage;

    /**
     * A fixed serialVersionUID keeps serialized songs readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -1249794470754667710L;

    /**
     * Leaves mid null; only obtain validates it.
     */
    public PendSong() {
    }

    /**
     * Rejects null and empty mids with NullPointerException, which
     * PlayPermissionInterceptor.execute lets escape.
     */
    public static PendSong obtain(String mid) {
        if (TextUtils.isEmpty(mid)) {
            throw new NullPointerException("mid is null");
        }
        return new PendSong(mid);
    }

    /**
     * Carries over only mid, song name and the MV flag. Singer, image, source, MV address and wait
     * number are not copied.
     */
    public SongInfoObject toSongInfo() {
        SongInfoObject.Builder builder = new SongInfoObject.Builder();
        builder.setMid(mid)
                .setSongName(songName)
                .setEnableMV(enableMV);
        return builder.build();
    }

    public PendSong(String mid) {
        this.mid = mid;
    }

    public PendSong from(String from) {
        this.from = from;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public String getMid() {
        return mid;
    }

    /**
     * Uses the raw name, so an unnamed song reads as null@mid, unlike getSongName.
     */
    public String getSimpleInfo() {
        return songName + "@" + mid;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSongImage() {
        return songImage;
    }

    /**
     * Falls back to unknown when no name was set.
     */
    public String getSongName() {
        return songName == null ? "unknown" : songName;
    }

    public int getWaitId() {
        return waitId;
    }

    public boolean isEnableMV() {
        return enableMV;
    }

    public boolean isVip() {
        return isVip;
    }

    public PendSong mv(String mvUri) {
        this.mvUri = mvUri;
        return this;
    }

    public PendSong setEnableMV(boolean enableMV) {
        this.enableMV = enableMV;
        return this;
    }

    /**
     * Changes mid without the empty check that obtain makes.
     */
    public PendSong setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public PendSong singerId(String singerId) {
        this.singerId = singerId;
        return this;
    }

    public PendSong singerName(String singerName) {
        this.singerName = singerName;
        return this;
    }

    public PendSong songImage(String songImage) {
        this.songImage = songImage;
        return this;
    }

    public PendSong songName(String songName) {
        this.songName = songName;
        return this;
    }

    /**
     * Omits waitId and enableMV.
     */
    @Override
    public String toString() {
        return "PendSong{" +
                "mid='" + mid + '\'' +
                ", songName='" + songName + '\'' +
                ", from='" + from + '\'' +
                ", singerId='" + singerId + '\'' +
                ", singerName='" + singerName + '\'' +
                ", isVip=" + isVip +
                ", mvUri='" + mvUri + '\'' +
                ", songImage='" + songImage + '\'' +
                '}';
    }

    public PendSong vip(boolean isVip) {
        this.isVip = isVip;
        return this;
    }

    /**
     * Sets the wait number that DefaultPlayList.getByWaitId searches by.
     */
    public PendSong waitId(int waitId) {
        this.waitId = waitId;
        return this;
    }
}
