/*
 * Lyric formats; SongBean.toSongInfo only acts on LRC_DES and QRC_DES.
 */
package com.lordaren.ktv.audio.model;

public enum LyricType {
    LRC_DES, QRC_DES, LRC, QRC
}
