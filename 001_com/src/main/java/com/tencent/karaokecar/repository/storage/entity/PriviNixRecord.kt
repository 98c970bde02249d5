package com.tencent.karaokecar.repository.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tencent.karaokecar.repository.bean.ListState

@Entity
data class PriviNixRecord(
    @ColumnInfo val songID: String,
    @ColumnInfo val openID: String,

    @ColumnInfo val songName: String,
    @ColumnInfo val albumImg: String,
    @ColumnInfo val singerID: String,
    @ColumnInfo val singerName: String,
    @ColumnInfo val hasMV: Boolean,
    @ColumnInfo val hasMidi: Boolean,
    @ColumnInfo val needVip: Boolean,
    @ColumnInfo val qqmusicID: Int,
    @ColumnInfo val recordTime: Long
) {
    /**
     * Left at 0 for new records, so Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var listState: ListState = ListState.NotInList

    var checked: Int = 0
}
