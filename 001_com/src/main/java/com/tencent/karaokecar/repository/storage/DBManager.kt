/*
 * Opens three Room databases, each in its own file under the app context, and wraps each DAO in a
 * repository kept in a field. init must run before any field is read, or the lateinit access
 * throws.
 */
package com.tencent.karaokecar.repository.storage

import androidx.room.Room
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.repository.storage.database.DBKSongRecord
import com.tencent.karaokecar.repository.storage.database.DBSearchHistory
import com.tencent.karaokecar.repository.storage.database.DBSongToPlay

object DBManager {
    /**
     * Backed by the DBKSongRecord database in PriviNixRecord.db.
     */
    lateinit var repoPriviNixRecord: RepositoryPriviNixRecord
    lateinit var repoSongToPlay: RepositorySongToPlay
    lateinit var repoSearchHistory: RepositorySearchHistory

    fun init() {
        Room.databaseBuilder(
            HostApp.getApp.applicationContext, DBSearchHistory::class.java, "SearchHistory.db").build().apply {
            this@DBManager.repoSearchHistory = RepositorySearchHistory(daoSearchHistory)
        }

        Room.databaseBuilder(
            HostApp.getApp.applicationContext, DBSongToPlay::class.java, "SongToPlay.db").build().apply {
                this@DBManager.repoSongToPlay = RepositorySongToPlay(daoSongToPlay)
            }
        // Only this database drops its data on a version change.
        Room.databaseBuilder(
            HostApp.getApp.applicationContext, DBKSongRecord::class.java, "PriviNixRecord.db")
            .fallbackToDestructiveMigration() //版本变化且没有 migration 时，删除数据库并重新创建
            .build().apply {
                this@DBManager.repoPriviNixRecord = RepositoryPriviNixRecord(daoPriviNixRecord)
            }

    }
}
