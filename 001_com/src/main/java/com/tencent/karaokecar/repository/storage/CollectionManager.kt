/*
 * Keeps an in-memory record of the user's collected songs as a list of song ids and a cached list
 * of full song info. add and delete call the repository, change the id list only when the server
 * result is 0, and mark the cache stale. The next getAllCollection call that takes arguments then
 * fetches every page again and rebuilds both lists. The no-argument overload makes no request, so
 * it holds only what the last fetch plus later adds and deletes left there.
 */
package com.tencent.karaokecar.repository.storage

import com.le.log.LLog
import com.tencent.karaokecar.repository.RepositoryCollection
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.CollectionType

object CollectionManager {
    private const val TAG = "CollectionManager"
    /**
     * Cleared by add and delete before their request, so even a failed call forces the next full
     * fetch to go to the network.
     */
    var isCacheValid = false
    var cache: List<SongInfo> = ArrayList()
    var collectionSongIdList: MutableList<String> = ArrayList()

    suspend fun add(songID: String): Int {
        isCacheValid = false
        val respone = try {
            RepositoryCollection.addCollection(CollectionType.Collection.num, songID)
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            // -1 covers a thrown request here and, below, a response whose data is null; any other
            // server result is passed back unchanged.
            return -1
        }
        return try {
            if (respone.data!!.result == 0) {
                collectionSongIdList.add(songID)
            }
            respone.data!!.result
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            -1
        }
    }

    suspend fun delete(songID: String): Int {
        isCacheValid = false
        val respone = try {
            RepositoryCollection.deleteCollection(CollectionType.Collection.num, songID)
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            return -1
        }
        return try {
            if (respone.data!!.result == 0) {
                // remove drops only the first matching id.
                collectionSongIdList.remove(songID)
            }
            respone.data!!.result
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            -1
        }
    }

    fun getAllCollection(): List<String> {
        // Hands out the mutable list itself, so callers see later changes.
        return collectionSongIdList
    }

    // listType is not used: the request always asks for CollectionType.Collection
    suspend fun getAllCollection(listType: Int, onlyUsable: Boolean, error: (msg: String) -> Unit = {}): List<SongInfo>? {
        // A cache hit ignores the arguments, so a call with a different onlyUsable gets the
        // earlier result.
        if (isCacheValid) return cache
        try {
            val songInfoList = ArrayList<SongInfo>()
            val pageSize= 10
            val respond = RepositoryCollection.getCollection(onlyUsable, CollectionType.Collection.num, pageSize, 1)
            if (respond.code == 0) {
                // If the first page's code is not 0, the id list is left as it was and an empty
                // list is cached as valid.
                collectionSongIdList.clear()
                val data = respond.data
                if (data != null && data.total_size > 0) {
                    songInfoList.addAll(data.song_list!!)
                    collectionSongIdList.addAll(data.song_list.map { it.song_id })
                    // Rounds up: total_size 23 gives 2 full pages plus a remainder of 3, so
                    // pageCount is 3 and pages 2 and 3 are fetched; total_size 5 gives 1, and the
                    // range 2..1 is empty.
                    var pageCount = data.total_size / pageSize
                    if (data.total_size % pageSize != 0) {
                        pageCount++
                    }
                    for (curPageIndex in 2..pageCount) {
                        val resp = RepositoryCollection.getCollection(onlyUsable, CollectionType.Collection.num, pageSize, curPageIndex)
                        // A later page with a bad code or no songs is skipped, so the result can
                        // hold fewer than total_size songs.
                        if (resp.code == 0) {
                            val collection = resp.data
                            val songList = collection?.song_list
                            if (!songList.isNullOrEmpty()) {
                                songInfoList.addAll(songList)
                                collectionSongIdList.addAll(songList.map { it.song_id })
                            }
                        }
                    }
                }
            }
            synchronized(cache) {
                cache = songInfoList
                isCacheValid = true
            }
            return cache
        } catch (e: Exception) {
            // The callback gets the message; null then tells the caller no list was built.
            error.invoke(e.message.toString())
            LLog.e(TAG, e.message)
        }
        return null
    }
}
