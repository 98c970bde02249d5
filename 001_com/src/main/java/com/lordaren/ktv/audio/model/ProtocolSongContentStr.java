package com.lordaren.ktv.audio.model;

import com.google.gson.annotations.SerializedName;

/**
 * A text part of a song sent by the song server (lyrics, notes): its kind and its text. The server
 * numbers the kinds as LyricType's order (0 LRC_DES, 1 QRC_DES, 2 LRC, 3 QRC).
 */
public class ProtocolSongContentStr {
    @SerializedName("lyric_type")
    private int lyricType = -1;
    @SerializedName("compress_type")
    private int compressType;
    @SerializedName("content")
    private String content;

    /** Null for a number LyricType does not know. */
    public LyricType type() {
        LyricType[] types = LyricType.values();
        return lyricType >= 0 && lyricType < types.length ? types[lyricType] : null;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ProtocolSongContentStr{type=" + type() + ", length=" + (content == null ? 0 : content.length()) + "}";
    }
}
