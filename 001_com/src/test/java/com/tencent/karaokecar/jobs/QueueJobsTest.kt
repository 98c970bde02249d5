/*
 * Checks the play queue through the VMKSongList view model, the SDK's DefaultPlayList on its own,
 * and the sing records through VMKSongRecord. The queue test fills 48 songs, puts one on top,
 * shuffles, and then checks that one more add is refused through its callback while the size stays
 * at 49. The view model's LiveData changes after the call returns, so the checks wait with until
 * and await rather than asserting at once.
 */
package com.tencent.karaokecar.jobs

import com.lordaren.ktv.player.api.playlist.PlayList
import com.lordaren.ktv.player.playlist.DefaultPlayList
import com.lordaren.ktv.player.playlist.PendSong
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The play queue (kept in the database, 49 songs at most) and the sing records (50 a user). */
class QueueJobsTest : AppJobTest() {

    /**
     * Every field is fixed except song_id and song_name, which both come from id, so each id gives
     * a distinct entry (name "song <id>").
     */
    private fun song(id: String) = SongInfo(song_id = id, song_name = "song $id", album_img = "", singer_id = "S", singer_name = "singer",
        song_type = 0, play_count = 0, play_duration = 10, has_mv = false, has_hq = false, has_ori_song = true, has_midi = true,
        mv_has_lyric = false, cp_status = 0, need_vip = false, qqmusic_id = 0, language = 0, has_lyric = 1, song_lyric_mask = 0,
        song_desc = "", _480_mv_size = null, _720_mv_size = null, _1080_mv_size = null, _480_mv_cover_size = null,
        _720_mv_cover_size = null, _1080_mv_cover_size = null, mv_width = null, mv_height = null, mv_cover = null, tag_id_list = null)

    /**
     * Ids in queue order; the !! throws if songs has no value yet, so call it only after a wait
     * has seen one.
     */
    private fun VMKSongList.ids() = songs.value!!.map { it.songID }

    @Test
    fun queueAddsOnTopShufflesAndStopsAt49() { // adding, putting on top and deleting: ScreenJobsTest's queue
        val queue = VMKSongList()
        // An always-on empty observer makes songs active, which LiveData derived from other
        // sources needs before it emits.
        queue.songs.observeForever {}
        (1..48).forEach { queue.addSong(song("F$it")) }
        // 48 songs plus D on top make 49, so X below is the 50th add.
        until("48 songs") { queue.songs.value?.size == 48 }
        queue.addTop(song("D"))
        until("D added on top") { queue.ids().first() == "D" }
        val songs = queue.ids()
        queue.shufflePlayingList()
        // Waits until the order differs while the sorted ids still match, meaning the same songs
        // in a new order.
        until("shuffled, same songs") { queue.ids().let { it != songs && it.sorted() == songs.sorted() } }

        var added: Boolean? = null
        // The callback gets the add's outcome; await returns once added is no longer null, and
        // false means the queue refused it.
        queue.addSong(song("X")) { added = it }
        assertFalse(await("the 50th add") { added })
        assertEquals(49, queue.songs.value!!.size)
    }

    @Test
    fun theSdkQueue_givenNoListToAdd_staysAsItIs() {
        val queue: PlayList<PendSong> = DefaultPlayList()
        // A null list with insertAtFront false must leave the queue empty and must not throw.
        queue.addAll(null, insertAtFront = false) // no list: PlayList allows it
        assertTrue(queue.isEmpty())
    }

    @Test
    fun singRecordsKeepTheNewest50() {
        val records = VMKSongRecord()
        runBlocking {
            (1..52).forEach {
                records.insertPriviNixRecord(SongToPlay("R$it", "song $it", "", "S", "singer", false, true, false, 0, 0))
                // The 2 ms pause keeps the inserts from sharing a millisecond, so their order can
                // be told apart.
                Thread.sleep(2)
            }
        }
        val kept = records.priviNixRecordList
        assertEquals(50, kept.size)
        // Of 52 records, 50 are kept, newest first: R52 to R3, with R1 and R2 dropped.
        assertEquals("R52", kept.first().songID)
        assertEquals("R3", kept.last().songID)
    }
}
