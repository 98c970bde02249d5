/*
 * Wraps a DAOKSongRecord so each suspend read or write of PriviNixRecord rows runs in
 * withContext(Dispatchers.IO), off the caller's thread, and returns the DAO's result unchanged;
 * most calls are scoped by an openID.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.storage.dao.DAOKSongRecord
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class RepositoryPriviNixRecord(
    private val dao: DAOKSongRecord
) {
    suspend fun resetAll(openID:String, list: MutableList<PriviNixRecord>) = withContext(Dispatchers.IO) {
        dao.resetAll(openID, list)
    }
    suspend fun deleteAll(openID:String) = withContext(Dispatchers.IO) {
        dao.deleteAll(openID)
    }

    /**
     * This overload calls dao.deleteAll() with no openID, unlike the one above.
     */
    suspend fun deleteAll() = withContext(Dispatchers.IO) {
        dao.deleteAll()
    }

    suspend fun insert(song: PriviNixRecord)= withContext(Dispatchers.IO) {
        dao.insert(song)
    }

    suspend fun insert(songs: MutableList<PriviNixRecord>) = withContext(Dispatchers.IO) {
        dao.insert(songs)
    }

    suspend fun deleteBySongID(songID:String, openID:String): Int? = withContext(Dispatchers.IO) {
        dao.deleteBySongID(songID, openID)
    }

    suspend fun getAll( openID:String): List<PriviNixRecord> = withContext(Dispatchers.IO) {
        dao.getAll(openID)
    }

    suspend fun getBySongID(songID:String, openID:String): PriviNixRecord ? = withContext(Dispatchers.IO) {
        dao.getBySongID(songID, openID)
    }

    suspend fun getFirst5(openID:String): List<PriviNixRecord> = withContext(Dispatchers.IO) {
        dao.getFirst5(openID)
    }

    /**
     * Taken from the DAO once, at construction, with no openID, and not switched to Dispatchers.IO
     * here like the suspend methods.
     */
    val songs: Flow<List<PriviNixRecord>> = dao.getAllFlow()

}
