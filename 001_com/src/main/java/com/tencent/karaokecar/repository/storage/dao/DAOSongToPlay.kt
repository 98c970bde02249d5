/*
 * Room data access for the play queue stored as SongToPlay rows. The default methods build queue
 * edits inside one transaction: they read the whole queue with getAll, change the list in memory
 * and write it back. They report success as a row ID or a queue size and failure as an ErrorMsg
 * code, logging exceptions instead of throwing. Reads have no ORDER BY.
 */
package com.tencent.karaokecar.repository.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.le.log.LLog
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.repository.storage.ErrorMsg
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

const val TAG = "DAOSongToPlay"

@Dao
interface DAOSongToPlay {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<SongToPlay>)

    @Query("SELECT * FROM SongToPlay")
    suspend fun getAll(): MutableList<SongToPlay>?

    @Query("SELECT * FROM SongToPlay")
    fun getAllFlow(): Flow<List<SongToPlay>>

    @Query("DELETE FROM SongToPlay")
    suspend fun deleteAll()

    /**
     * Clears and refills the queue in one transaction, so a failed insert does not leave the queue
     * empty.
     */
    @Transaction
    suspend fun resetAll(list: List<SongToPlay>) {
        deleteAll()
        insert(list = list.toList())
    }

    /**
     * Returns the new row ID from insert, ErrorMsg.SizeLimit.code once getCount reaches
     * CommonConfig.MAX_SONG_NUM, or ErrorMsg.DBException.code if the database throws.
     */
    @Transaction
    suspend fun add(song: SongToPlay): Long {
        return try {
            // The queue is limited to 49 songs
            if (getCount() >= CommonConfig.MAX_SONG_NUM) {
                ErrorMsg.SizeLimit.code
            } else {
                insert(song = song)
            }
        } catch (e: Exception) {
            LLog.e("DAOSongToPlay", e.message)
            ErrorMsg.DBException.code
        }
    }

    @Transaction
    suspend fun addTop(song: SongToPlay): Long {
        return try {
            // The cap is checked before looking for the song, so even moving an already queued
            // song to the front is refused when the queue is full.
            if (getCount() >= CommonConfig.MAX_SONG_NUM) {
                ErrorMsg.SizeLimit.code
            } else {
                var songs: MutableList<SongToPlay>? = getAll()
                songs?.let {
                    // Any earlier copy of this songID is dropped before the song goes to index 0,
                    // so the list holds it once: for [A, B, C] and C this gives [C, A, B] and a
                    // result of 3.
                    it.removeIf { item ->
                        item.songID == song.songID
                    }
                    it.add(0, song)
                } ?: runBlocking {
                    songs = mutableListOf(song)
                }
                insert(list = songs!!.toList())
                songs!!.size.toLong()
            }
        } catch (e: Exception) {
            LLog.e("DAOSongToPlay", e.message)
            ErrorMsg.DBException.code
        }
    }

    /**
     * Same reordering as addTop but without the size check, so a new song can take the queue past
     * the cap.
     */
    @Transaction
    suspend fun top(song: SongToPlay): Long {
        return try {
            var songs: MutableList<SongToPlay>? = getAll()
            songs?.let {
                it.removeIf { item -> item.songID == song.songID }
                it.add(0, song)
            } ?: runBlocking {
                songs = mutableListOf(song)
            }
            insert(list = songs!!.toList())
            songs!!.size.toLong()
        } catch (e: Exception) {
            LLog.e("DAOSongToPlay", e.message)
            ErrorMsg.DBException.code
        }
    }

    /**
     * Moves an already queued song to the front. The result stays ErrorMsg.NotExiste.code if
     * getAll returns null or no row has this songID.
     */
    @Transaction
    suspend fun top(songID: String): Long {
        var result = ErrorMsg.NotExiste.code
        try {
            getAll()?.let { songs ->
                songs.firstOrNull { song ->
                    song.songID == songID
                }?.let { song ->
                    songs.removeIf { item -> item.songID == songID }
                    songs.add(0, song)
                    insert(list = songs.toList())
                    result = songs.size.toLong()
                }
            }
        } catch (e: Exception) {
            LLog.e("DAOSongToPlay", e.message)
            result = ErrorMsg.DBException.code
        }
        return result
    }

    @Query("DELETE FROM SongToPlay WHERE songID = :songID")
    suspend fun deleteBySongID(songID: String): Int

    /**
     * Removes every song whose songID is in songIDs and rewrites the rest after deleteAll. For [A,
     * B, C] and [B], the table ends as [A, C] and 2 is returned. The result is 0 when getAll
     * returns null.
     */
    @Transaction
    suspend fun deleteSongs(songIDs: List<String>): Long {
        var result = 0L
        try {
            getAll()?.let {
                it.removeIf { song -> songIDs.contains(song.songID) }
                deleteAll()
                insert(list = it.toList())
                result = it.size.toLong()
            }
        } catch (e: Exception) {
            LLog.e("DAOSongToPlay", e.message)
            result = ErrorMsg.DBException.code
        }
        return result
    }

    @Query("SELECT * FROM SongToPlay LIMIT :limit OFFSET :offset")
    suspend fun getSongs(limit: Int, offset: Int): List<SongToPlay>

    @Query("SELECT COUNT(*) FROM SongToPlay")
    fun getCount(): Long

    @Query("SELECT * FROM SongToPlay LIMIT 1")
    suspend fun getFirst(): SongToPlay?

    @Query("SELECT * FROM SongToPlay WHERE songID = :songID")
    suspend fun getSongByID(songID: String): SongToPlay?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(song: SongToPlay): Long

    /**
     * Sets singingStatus on every row in the queue, not on one song, and returns the number of
     * rows changed.
     */
    @Query("UPDATE SongToPlay SET singingStatus = :singingStatus")
    suspend fun updateSingingStatus(singingStatus: Int): Int?
}
