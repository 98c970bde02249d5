/*
 * Room data access for the search history, with reads ordered newest recordTime first.
 */
package com.tencent.karaokecar.repository.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.tencent.karaokecar.repository.storage.entity.SearchHistory

import kotlinx.coroutines.flow.Flow

@Dao
interface DAOSearchHistory {

    /**
     * searchText is the primary key, so repeating a search replaces its row, and the newer
     * recordTime moves it to the top of getAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(element: SearchHistory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(list: List<SearchHistory>)

    @Query("SELECT *  from SearchHistory order by recordTime desc ")
    suspend fun getAll(): List<SearchHistory>?

    @Query("SELECT *  from SearchHistory order by recordTime desc ")
    fun getAllFlow(): Flow<List<SearchHistory>>

    @Query("DELETE FROM SearchHistory")
    suspend fun deleteAll()

    /**
     * Returns how many rows were removed, 0 when no entry matches.
     */
    @Query("DELETE FROM SearchHistory WHERE searchText = :searchText")
    suspend fun deleteBy(searchText: String?): Int

}
