/*
 * Gson-mapped song record whose toSongInfo copies its fields into a SongInfoObject builder and
 * turns lyric and note text into byte arrays. JSON keys come from the SerializedName annotations,
 * so field names need not match them.
 */
package com.lordaren.ktv.audio.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class SongBean {

    public static final int BACK_MV_TYPE_WATCH = 0;
    public static final int BACK_MV_TYPE_SING = 1;
    /**
     * JSON key song_id lands here and becomes the model's mid, which KeyGenerator also uses to
     * form the resource group id.
     */
    @SerializedName("song_id")
    public String songMid;
    // 伴奏音量
    @SerializedName("acc_loudness")
    public float acc_loudness;
    // 原唱音量
    @SerializedName("origin_loudness")
    public float origin_loudness;
    @SerializedName("audio_quality")
    public int audio_quality;
    @SerializedName("accom_audio_url")
    public String accom_audio_url;
    @SerializedName("ori_audio_url")
    public String ori_audio_url;
    @SerializedName("mv_cover")
    public String mvCoverUri;
    @SerializedName("mv_quality")
    public int mv_quality;
    @SerializedName("mv_url")
    public String mvUri;
    @SerializedName("song_name")
    public String songName;
    @SerializedName("mv_file_size")
    public long mvFileSize;
    /**
     * Passed to the model as 1 when true and 0 when false.
     */
    @SerializedName("mv_has_lyric")
    public boolean mv_has_lyric;
    @SerializedName("need_vip")
    public boolean need_vip;
    @SerializedName("singer_id")
    public String singerId;
    @SerializedName("singer_name")
    public String singerName;
    @SerializedName("lyric_content")
    public ProtocolSongContentStr lyric;
    @SerializedName("multi_score_content")
    public ProtocolSongContentStr multiScoreContent;
    @SerializedName("note_content")
    public ProtocolSongContentStr noteContent;
    /**
     * Handed to setMvBackUpIds, which stores this same list reference.
     */
    @SerializedName("backmv_ids")
    public List<String> backupIds;
    @SerializedName("tips")
    public String tips;
    @SerializedName("album_img")
    public String albumImg;
    @SerializedName("backmv_type")
    public int backMvType;
    @SerializedName("song_type")
    public String songType;
    @SerializedName("play_duration")
    public long playDuration;
    @SerializedName("app_only")
    public int appOnly;


    private final static long OVER_TIME_MS = 10 * 60L * 1000L;//10分钟

    /**
     * Builds a fresh SongInfoObject; need_vip, tips and multiScoreContent are not carried over.
     */
    public SongInfoObject toSongInfo() {
        SongInfoObject.Builder builder = new SongInfoObject.Builder();
        builder.setMid(songMid)
                .setAccUrl(accom_audio_url)
                .setOriUrl(ori_audio_url)
                .setVideoUrl(mvUri)
                .setMvCoverImage(mvCoverUri)
                .setMvFileSize(mvFileSize)
                .setAlbumImage(albumImg)
                .setVideoQuality(mv_quality)
                .setAudioQuality(audio_quality)
                .setSongName(songName)
                .setDuration(playDuration)
                .setSingerId(singerId)
                .setSongType(songType)
                .setSingerName(singerName)
                .setMvBackUpIds(backupIds)
                .setMvBackupType(backMvType)
                .setAccLoudness(acc_loudness)
                .setOriLoudness(origin_loudness)
                .setMvHasLyric(mv_has_lyric ? 1:0)
                .setAppOnly(appOnly);



        // Only DES-tagged lyrics are copied: LRC_DES text goes to the LRC bytes and QRC_DES text
        // to the QRC bytes, while LRC, QRC or null content leaves both byte fields null. Text is
        // encoded with the platform default charset.
        if (this.lyric != null && this.lyric.type() == LyricType.LRC_DES && this.lyric.getContent() != null) {
            builder.setLrcBytes(this.lyric.getContent().getBytes());
        } else if (this.lyric != null && this.lyric.type() == LyricType.QRC_DES && this.lyric.getContent() != null) {
            builder.setQycBytes(this.lyric.getContent().getBytes());
        }
        // Note bytes are set whenever note content exists, whatever its type.
        if (this.noteContent != null && this.noteContent.getContent() != null) {
            builder.setNodeBytes(this.noteContent.getContent().getBytes());
        }
        // build() also fills whichever of the two audio URLs is empty from the other.
        return builder.build();
    }

    @Override
    public String toString() {
        // Prints a subset of fields; songType, playDuration, backup ids, noteContent and several
        // others are left out.
        return "SongBean{" +
                "songMid='" + songMid + '\'' +
                ", acc_loudness=" + acc_loudness +
                ", origin_loudness=" + origin_loudness +
                ", audio_quality=" + audio_quality +
                ", accom_audio_url='" + accom_audio_url + '\'' +
                ", ori_audio_url='" + ori_audio_url + '\'' +
                ", mvCoverUri='" + mvCoverUri + '\'' +
                ", mv_quality=" + mv_quality +
                ", mvUri='" + mvUri + '\'' +
                ", songName='" + songName + '\'' +
                ", mvFileSize=" + mvFileSize +
                ", mv_has_lyric=" + mv_has_lyric +
                ", need_vip=" + need_vip +
                ", singerId='" + singerId + '\'' +
                ", singerName='" + singerName + '\'' +
                ", lyric=" + lyric +
                '}';
    }
}
