/*
 * Room database for the play queue, holding only the SongToPlay table at version 1 and reached
 * through daoSongToPlay.
 */
package com.tencent.karaokecar.repository.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.tencent.karaokecar.repository.storage.dao.DAOSongToPlay
import com.tencent.karaokecar.repository.storage.entity.SongToPlay

@Database(entities = [SongToPlay::class], version = 1)
abstract class DBSongToPlay : RoomDatabase() {
    abstract val daoSongToPlay: DAOSongToPlay
}
