/*
 * Wraps a DAO for queued songs in suspend calls that each run on Dispatchers.IO under one shared
 * Mutex, so this repository's DAO calls run one at a time. getAll keeps an in-memory copy of the
 * table, and the write methods set it back to null so the next getAll reloads it. Write methods
 * that return a numeric DAO result count zero or more as success. On success they clear the cache
 * and switch to Dispatchers.Main to set AppContext flags to true; on a negative result they show a
 * toast only when AppContext.isDev is set. The songs Flow comes straight from the DAO and uses
 * neither the cache nor the mutex.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.storage.dao.DAOSongToPlay
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RepositorySongToPlay(private val dao: DAOSongToPlay) {

    /**
     * Reads dao.getAllFlow() directly, so it neither takes the mutex nor fills songCache.
     */
    val songs: Flow<List<SongToPlay>> = dao.getAllFlow()

    /**
     * On a cache miss, loads the list on IO while holding the lock and stores it, so later calls
     * return the stored list without touching the DAO until a write clears it.
     */
    suspend fun getAll(): List<SongToPlay>? {
        if (songCache == null) {
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    songCache = dao.getAll()
                }

            }
        }
        return songCache
    }

    suspend fun insert(list: List<SongToPlay>) {
        // Clearing again inside the lock drops any list that getAll stored while this call was
        // waiting for the lock.
        songCache = null
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.insert(list)
                songCache = null
            }
        }

    }

    /**
     * apply returns its receiver, so the DAO's numeric result passes out through withLock and
     * withContext as this function's result.
     */
    suspend fun top(song: SongToPlay) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.top(song).apply {
                    if (this >= 0) {
                        songCache = null
                        // This Main block runs while the lock is still held, so other repository
                        // calls wait until the flags are set.
                        withContext(Dispatchers.Main) {
                            AppContext.baT_songToPlay.value = true
                            AppContext.baT_allSongs_f.value = true
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            if (AppContext.isDev) {
                                AppContext.showToastInUI("saveCacheToDb")
                            }
                        }
                    }
                }
            }
        }

    /**
     * run only groups the steps; the call returns the value of dao.updateSingingStatus, and the
     * cache is cleared both before and after the write.
     */
    suspend fun updateSingingStatus(singingStatus: Int) =
        run {
            songCache = null
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    dao.updateSingingStatus(singingStatus).also { songCache = null }
                }
            }
        }
    /**
     * Paged read straight from the DAO under the lock; it neither reads nor fills songCache.
     */
    suspend fun getSongs(limit: Int, offset: Int): List<SongToPlay> {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.getSongs(limit = limit, offset = offset)
            }
        }
    }
    /**
     * Same result handling as top(song), but the DAO looks the song up by its ID string.
     */
    suspend fun top(songID:String) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.top(songID).apply {
                    if (this >= 0) {
                        songCache = null
                        withContext(Dispatchers.Main) {
                            AppContext.baT_songToPlay.value = true
                            AppContext.baT_allSongs_f.value = true
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            if (AppContext.isDev) {
                                AppContext.showToastInUI("saveCacheToDb")
                            }
                        }
                    }
                }
            }
        }


    /**
     * With showToast false, a successful delete still clears the cache but sets no flags, and a
     * failed one shows no dev toast.
     */
    suspend fun deleteBySongID(songID: String, showToast: Boolean = true) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.deleteBySongID(songID = songID).apply {
                    if (this >= 0) {
                        songCache = null
                        withContext(Dispatchers.Main) {
                            if (showToast) {
                                AppContext.baT_songToPlay.value = true
                                AppContext.baT_allSongs_f.value = true
                            }
                        }


                    } else {
                        withContext(Dispatchers.Main) {
                            if (showToast && AppContext.isDev) {
                                AppContext.showToastInUI("deleteBySongId")
                            }
                        }
                    }
                }
            }
        }

    /**
     * Clears the cache before waiting for the lock and again after the delete, the same pattern as
     * insert.
     */
    suspend fun deleteAll() {
        songCache = null
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.deleteAll()
                songCache = null
            }
        }

    }


    /**
     * Unlike top, success here writes a log line and sets only baT_songToPlay, leaving
     * baT_allSongs_f unchanged.
     */
    suspend fun add(song: SongToPlay) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.add(song).apply {
                    if (this >= 0) {
                        songCache = null
                        withContext(Dispatchers.Main) {
                            Logs.writeLog(tag = "normalOperation", msg = "addSong")
                            AppContext.baT_songToPlay.value = true
                        }


                    } else {
                        withContext(Dispatchers.Main) {
                            if (AppContext.isDev) {
                                AppContext.showToastInUI("addSong")
                            }
                        }

                    }
                }
            }
        }


    /**
     * Success sets only baT_songToPlay and writes no log line.
     */
    suspend fun addTop(song: SongToPlay) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.addTop(song).apply {
                    if (this >= 0) {
                        songCache = null
                        withContext(Dispatchers.Main) { AppContext.baT_songToPlay.value = true }
                    } else {
                        withContext(Dispatchers.Main) {
                            if (AppContext.isDev) {
                                AppContext.showToastInUI("addTop")
                            }
                        }
                    }

                }
            }

        }

    /**
     * Removes the songs whose IDs are in the list; the DAO's numeric result is returned through
     * apply, as in top.
     */
    suspend fun deleteSongs(list: List<String>) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.deleteSongs(list).apply {
                    if (this >= 0) {
                        songCache = null
                        withContext(Dispatchers.Main) {
                            AppContext.baT_songToPlay.value = true
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            if (AppContext.isDev) {
                                AppContext.showToastInUI("deleteSongs")
                            }
                        }

                    }
                }
            }
        }

    /**
     * Reads under the lock without using songCache.
     */
    suspend fun getFirst(): SongToPlay? =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.getFirst()
            }

        }

    // Result of getAll(), dropped whenever the table changes.
    private var songCache: List<SongToPlay>? = null
    /**
     * Null when songID is not queued.
     */
    suspend fun getSongByID(songID: String): SongToPlay? =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.getSongByID(songID = songID)
            }

        }
    /**
     * kotlinx Mutex is not reentrant, so code that holds this public lock and then calls one of
     * these methods would suspend forever.
     */
    val mutex = Mutex()
    /**
     * Clears the cache only after the DAO call, inside the lock, so a getAll waiting for the lock
     * reloads from the DAO afterwards.
     */
    suspend fun resetAll(list: List<SongToPlay>){
        withContext(Dispatchers.IO) {
            mutex.withLock {
                dao.resetAll(list)
                songCache = null
            }
        }



    }
}
