/*
 * Room database holding only the SearchHistory table at schema version 1, with daoSearchHistory as
 * its single access point.
 */
package com.tencent.karaokecar.repository.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.tencent.karaokecar.repository.storage.dao.DAOSearchHistory
import com.tencent.karaokecar.repository.storage.entity.SearchHistory

@Database(entities = [SearchHistory::class], version = 1)
abstract class DBSearchHistory : RoomDatabase() {
    abstract val daoSearchHistory: DAOSearchHistory
}
