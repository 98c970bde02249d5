/*
 * ViewModel for a karaoke play queue: it shows the queued songs as LiveData built from the
 * repository's song stream, and keeps the song now playing in a separate holder. Every change to
 * the queue is passed to SongListManager inside a viewModelScope coroutine. Any callback runs only
 * after that manager call returns, so it is skipped if the scope is cancelled first.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.repository.storage.SongListManager
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import kotlinx.coroutines.launch

class VMKSongList : ViewModel() {
    companion object {
        private const val num = 10
    }
    /**
     * Kept apart from songs. Only playEndSong in this class clears it, and nothing here sets it.
     */
    val curPlayingSong = MutableLiveData<SongToPlay>()

    /**
     * asLiveData collects only while observed, so value stays null until the first emission, which
     * is why the size helper falls back to 0.
     */
    val songs: LiveData<List<SongToPlay>> = DBManager.repoSongToPlay.songs.asLiveData()

    // Number of queued songs, plus the current one when isCountCur is set and a song is playing
    fun getPlayingListSize(isCountCur: Boolean = false) = (songs.value?.size ?: 0) + if (isCountCur) {
        // Example: three queued songs with a current song and isCountCur true gives 3 + 1 = 4;
        // with no current song it gives 3.
        curPlayingSong.value?.let { 1 } ?: 0
    } else 0

    fun playEndSong() {
        // postValue applies the null later, so reading curPlayingSong.value right after this call
        // may still return the old song.
        curPlayingSong.postValue(null)
        SongListManager.playEndCurSongToPlay()
    }

    fun addSong(song: SongInfo, block: (Boolean) -> Unit = { }) {
        viewModelScope.launch {
            // Reports success only when the manager returns a positive count or id; 0 or a
            // negative value gives false.
            block.invoke(SongListManager.addSong(song) > 0L)
        }
    }

    fun addSong(song: PriviNixRecord, block: (Boolean) -> Unit = { }) {
        viewModelScope.launch {
            block.invoke(SongListManager.addSong(song) > 0L)
        }
    }

    fun addTop(bean: SongToPlay, callback: () -> Unit = {}) {
        viewModelScope.launch {
            SongListManager.addTop(bean)
            callback.invoke()
        }
    }

    fun addTop(bean: SongInfo, callback: () -> Unit = {}) {
        viewModelScope.launch {
            // Copies the SongInfo fields into a SongToPlay whose last argument is fixed at 0.
            val play = with(bean) {
                SongToPlay(song_id, song_name, album_img, singer_id, singer_name, has_mv, has_midi,
                        need_vip, qqmusic_id,  0)
            }
            SongListManager.addTop(play)
            callback.invoke()
        }
    }

    fun top(bean: SongToPlay?, callback: () -> Unit = {}) {
        viewModelScope.launch {
            SongListManager.top(bean)
            callback.invoke()
        }
    }

    fun top(bean: SongInfo, callback: () -> Unit = {}) {
        viewModelScope.launch {
            val play = with(bean) {
                SongToPlay(song_id, song_name, album_img, singer_id, singer_name, has_mv, has_midi,
                        need_vip, qqmusic_id, 0)
            }
            SongListManager.top(play)
            callback.invoke()
        }
    }

    fun deleteSongInPlayingList(songid: String,callback: () -> Unit){
         viewModelScope.launch {
            SongListManager.deleteSongByID(songid)
            callback.invoke();
        }
    }

    fun deleteSongsInPlayingList(songids: List<String>,callback: () -> Unit){
        viewModelScope.launch {
            SongListManager.deleteSongs(songids)
            callback.invoke();
        }
    }

    fun insertRecordSontToPlayinglist(priviNixRecord: PriviNixRecord){
        viewModelScope.launch {
            // Unlike addSong, this drops the manager's result and gives the caller no signal.
            SongListManager.addSong(priviNixRecord);
        }
    }

    fun playEndInPlayingList(songid: String, callback: () -> Unit){
        viewModelScope.launch {
            SongListManager.playEndSongByID(songid)
            callback.invoke();
        }

    }

    fun shufflePlayingList(){
        viewModelScope.launch {
            // Gives no callback, so callers cannot tell when the shuffle has finished.
            SongListManager.shuffleSongOfOrderedList();
        }
    }

}
