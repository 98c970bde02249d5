/*
 * Room entity for one search history entry, keyed by its text and stamped with recordTime for
 * ordering.
 */
package com.tencent.karaokecar.repository.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SearchHistory(
    @ColumnInfo
    @PrimaryKey
    val searchText: String,
    @ColumnInfo val recordTime: Long
)
