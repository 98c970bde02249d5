/*
 * Room data access for PriviNixRecord rows, each tagged with an openID so one table holds records
 * for several accounts. Most reads and deletes come in two overloads, one over the whole table and
 * one filtered by openID. List reads return the newest recordTime first. The Flow variants emit
 * again whenever the table changes, while the suspend variants read once.
 */
package com.tencent.karaokecar.repository.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord

import kotlinx.coroutines.flow.Flow

@Dao
interface DAOKSongRecord {
    /**
     * Deleting the account's rows and inserting the new list run in one transaction, so a failing
     * insert leaves the old rows in place instead of an empty list.
     */
    @Transaction
    suspend fun resetAll(openID: String, list: List<PriviNixRecord>) {
        deleteAll(openID)
        insert(list)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(song: PriviNixRecord): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<PriviNixRecord>)

    @Query("SELECT * FROM PriviNixRecord WHERE songID = :songID")
    suspend fun getBySongID(songID: String): PriviNixRecord?

    @Query("SELECT * FROM PriviNixRecord WHERE songID = :songID AND openID = :openID ")
    suspend fun getBySongID(songID: String, openID: String): PriviNixRecord?

    @Query("SELECT * FROM PriviNixRecord order by recordTime desc")
    suspend fun getAll(): List<PriviNixRecord>

    @Query("SELECT * FROM PriviNixRecord WHERE openID = :openID order by recordTime desc")
    suspend fun getAll(openID: String): List<PriviNixRecord>

    @Query("SELECT * FROM PriviNixRecord order by recordTime desc")
    fun getAllFlow(): Flow<List<PriviNixRecord>>

    @Query("SELECT * FROM PriviNixRecord WHERE openID = :openID order by recordTime desc")
    fun getAllFlow(openID: String): Flow<List<PriviNixRecord>>

    /**
     * The five rows with the highest recordTime, or fewer if the table holds fewer.
     */
    @Query("SELECT * FROM PriviNixRecord order by recordTime desc LIMIT 5")
    suspend fun getFirst5(): List<PriviNixRecord>

    @Query("SELECT * FROM PriviNixRecord WHERE openID = :openID order by recordTime desc LIMIT 5")
    suspend fun getFirst5(openID: String): List<PriviNixRecord>

    @Query("DELETE FROM PriviNixRecord")
    suspend fun deleteAll()

    @Query("DELETE FROM PriviNixRecord WHERE openID = :openID ")
    suspend fun deleteAll(openID: String)

    /**
     * Returns how many rows were deleted across all accounts, 0 when nothing matches.
     */
    @Query("DELETE FROM PriviNixRecord WHERE songID = :songID")
    suspend fun deleteBySongID(songID: String): Int

    @Query("DELETE FROM PriviNixRecord WHERE songID = :songID AND openID = :openID ")
    suspend fun deleteBySongID(songID: String, openID: String): Int

}
