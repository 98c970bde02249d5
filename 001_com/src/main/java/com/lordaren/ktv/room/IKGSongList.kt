/*
 * Defines a queue of PendSong entries that can be looked up by index, mid or wait id, added at
 * either end, moved to the top, removed and observed. Mutators take a sync flag that defaults to
 * true and an optional result callback.
 */
package com.lordaren.ktv.room

import android.content.Context
import androidx.annotation.Keep
import com.lordaren.ktv.player.api.playlist.PlayListObserver
import com.lordaren.ktv.player.playlist.PendSong

@Keep
interface IKGSongList {
    fun get(index: Int): PendSong?

    val isEmpty: Boolean

    val isFull: Boolean

    fun current(): PendSong?

    fun addLast(pendSong: PendSong, sync: Boolean = true,result:((PendSong) -> Unit)? = null)

    fun toastFull(context: Context)

    fun addLastThenToast(context: Context, song: PendSong): Boolean

    /**
     * Implementations inherit these default arguments and in Kotlin cannot redeclare them, so any
     * change to the defaults must be made in this interface.
     */
    fun addFront(pendSong: PendSong, sync: Boolean = true,success:((PendSong) -> Unit)? = null)

    fun top(pendSong: PendSong, sync: Boolean = true)

    fun isSongExist(pendSong: PendSong): Boolean

    fun toastAdd(context: Context, pendSong: PendSong)

    fun getByMid(mid: String?): PendSong?

    fun getByWaitId(waitId: Int): PendSong?

    suspend fun waitRefreshSongListFinish()

    val playingSongList: List<PendSong>

    val pendSongList: List<PendSong>

    fun remove(pendSong: PendSong?, sync: Boolean = true, result: ((Boolean) -> Unit)? = null)

    fun removeList(pendSongs: List<PendSong>, sync: Boolean = true, result: ((Boolean) -> Unit)? = null)

    fun upsetSongList()

    fun addSongListObserver(observer: PlayListObserver?)

    fun removeSongListObserver(observer: PlayListObserver?)

    fun refreshSongList(isUpset: Boolean)

    fun next(): PendSong?

    fun size(): Int

    fun clear()

    fun addLastList(pendSongs: List<PendSong>, sync: Boolean = true, result: ((Boolean) -> Unit)? = null)
}
