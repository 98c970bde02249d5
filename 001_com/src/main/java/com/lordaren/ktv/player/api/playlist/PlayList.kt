/*
 * Declares a generic playlist of songs of type T, with operations to add, remove, reorder, look up
 * and observe the queue. Event names the kinds of change a playlist can report, and EventData
 * carries the payload for one change: a snapshot of a song list, a single song, or a previous and
 * an updated song.
 */
package com.lordaren.ktv.player.api.playlist

import androidx.annotation.Keep

@Keep
interface PlayList<T> {

    enum class Event {
        ADD_ALL,
        ADD_LAST,
        ADD_FRONT,
        DELETE,
        TOP,
        NEXT,
        UPSET
    }

    fun addLast(pendSong: T?): Boolean

    fun addLastList(pendSongs: List<T>): Boolean

    /**
     * isUpset defaults to false, so callers that pass only songs and insertAtFront get that
     * behaviour.
     */
    fun addAll(songs: List<T>?, insertAtFront: Boolean, isUpset: Boolean = false)


    fun removeList(pendSong: List<T>?): Boolean


    fun remove(pendSong: T?): Boolean

    fun next(): T?

    /**
     * 获取当前播放的歌曲
     */
    fun current(): T?

    /**
     * 获取对应索引的歌曲
     */
    fun get(index: Int): T?

    /**
     * 获取对应的歌曲
     */
    fun getByMid(mid: String?): T?

    fun addFront(pendSong: T?): Boolean

    fun top(pendSong: T?): Boolean

    fun size(): Int

    fun getPendSongList(): List<T>

    fun setCapacity(capacity: Int)

    fun clear()

    fun isEmpty(): Boolean

    fun addSongListObserver(observer: PlayListObserver?)

    fun removeSongObserver(observer: PlayListObserver?)

    fun getByWaitId(waitId: Int): T?

    class EventData<T> {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // show up in the event. A null argument leaves updateSongList null.
        constructor(updateSongList: List<T>?) {
            this.updateSongList = updateSongList?.let { it -> ArrayList(it) }
        }

        // Only updateSong is set, so an event built this way has no previous song.
        constructor(updateSong: T?) {
            lastSong = null
            this.updateSong = updateSong
        }

        constructor(lastSong: T?, updateSong: T?) {
            this.lastSong = lastSong
            this.updateSong = updateSong
        }

        private var lastSong: T? = null

        private var updateSong: T? = null

        private var updateSongList: List<T>? = null

        fun getLastSong(): T? {
            return lastSong
        }

        fun getUpdateSong(): T? {
            return updateSong
        }

        fun getUpdateSongList(): List<T>? {
            return updateSongList
        }

        fun setLastSong(lastSong: T?) {
            this.lastSong = lastSong
        }

        fun setUpdateSong(updateSong: T?) {
            this.updateSong = updateSong
        }

        // Unlike the list constructor, this setter stores the given reference without copying it.
        fun setUpdateSongList(updateSongList: List<T>?) {
            this.updateSongList = updateSongList
        }
    }


}
