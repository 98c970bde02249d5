/*
 * Room entity with one row per song, keyed by songID, storing song, singer and feature-flag
 * columns plus a mutable singingStatus.
 */
package com.tencent.karaokecar.repository.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SongToPlay(
    @ColumnInfo @PrimaryKey val songID: String,
    @ColumnInfo val songName: String,
    @ColumnInfo val albumImg: String,
    @ColumnInfo val singerID: String,
    @ColumnInfo val singerName: String,
    @ColumnInfo val hasMV: Boolean,
    @ColumnInfo val hasMidi: Boolean,
    @ColumnInfo val needVip: Boolean,
    @ColumnInfo val qqmusicID: Int,
    @ColumnInfo var singingStatus: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; starts
     * at 0.
     */
    var checked: Int = 0
}
