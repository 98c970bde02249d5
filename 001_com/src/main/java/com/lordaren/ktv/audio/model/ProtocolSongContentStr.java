package com.lordaren.ktv.audio.model;

import com.google.gson.annotations.SerializedName;

/**
 * A text part of a song sent by the song server (lyrics, notes): its kind and its text.
 */
public class ProtocolSongContentStr {
    @SerializedName("type")
    private LyricType type;
    @SerializedName("content")
    private String content;

    public LyricType type() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ProtocolSongContentStr{type=" + type + ", length=" + (content == null ? 0 : content.length()) + "}";
    }
}
