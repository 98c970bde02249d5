package com.tencent.karaokecar.repository.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.tencent.karaokecar.repository.storage.dao.DAOKSongRecord
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord

/**
 * Any PriviNixRecord schema change needs a higher version and a migration, or opening fails.
 */
@Database(entities = [PriviNixRecord::class], version = 2)
abstract class DBKSongRecord : RoomDatabase() {
    abstract val daoPriviNixRecord: DAOKSongRecord
}
