/*
 * Keeps the signed-in user's song-play history in memory and exposes it through LiveData, backed
 * by database rows keyed by openID. A login listener added at construction reloads the list on
 * login and empties it on logout, and onCleared removes it. An insert writes to the database first
 * and then reloads the list from it. A delete edits the in-memory list first and then passes the
 * remainder to the repository. The same mutable list instance is posted every time, so observers
 * hold that shared list.
 */
package com.tencent.karaokecar.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import kotlinx.coroutines.launch

class VMKSongRecord : ViewModel() {

    val TAG = this.javaClass.simpleName

    /**
     * Mirrors the stored rows for the current openID and is cleared and refilled in place, never
     * replaced.
     */
    var priviNixRecordList: MutableList<PriviNixRecord> = mutableListOf()
    val privinixRecordLiveData: MutableLiveData<List<PriviNixRecord>> = MutableLiveData()

    private val loginListener: SimpleLoginManger.LoginListener

    init {
        loginListener = object : SimpleLoginManger.LoginListener {
            override fun onLoginSuccess() {
                viewModelScope.launch {
                    priviNixRecordList.clear()
                    priviNixRecordList.addAll(DBManager.repoPriviNixRecord.getAll(SimpleLoginManger.getOpenID()))
                    Log.d(TAG, " onLoginSuccess size:${priviNixRecordList.size}")
                    privinixRecordLiveData.postValue(priviNixRecordList)
                }
            }

            override fun onLogout() {
                viewModelScope.launch {
                    priviNixRecordList.clear()
                    privinixRecordLiveData.postValue(priviNixRecordList)
                }
            }

        }
        SimpleLoginManger.addLoginListener(true, loginListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Paired with the add in init: the login manager outlives this view model.
        SimpleLoginManger.removeLoginListener(loginListener)
    }

    suspend fun insertPriviNixRecord(bean: SongToPlay) {
        LLog.d(TAG, " insertPriviNixRecord name:${bean.songName}")
        // This check only logs, and the record is still written under whatever getOpenID returns.
        if (!SimpleLoginManger.isLogin()) {
            LLog.e(TAG, "insertPriviNixRecord not login")
        }
        val dbBean = PriviNixRecord(
            songID = bean.songID,
            openID = SimpleLoginManger.getOpenID(),
            songName = bean.songName,
            albumImg = bean.albumImg,
            singerID = bean.singerID,
            singerName = bean.singerName,
            hasMV = bean.hasMV,
            hasMidi = bean.hasMidi,
            needVip = bean.needVip,
            qqmusicID = bean.qqmusicID,
            recordTime = System.currentTimeMillis()
        )
        // Deleting first means re-singing a song leaves one entry, with the new recordTime.
        DBManager.repoPriviNixRecord.deleteBySongID(dbBean.songID, dbBean.openID)
        DBManager.repoPriviNixRecord.insert(dbBean)

        //只保存50条记录
        val all = DBManager.repoPriviNixRecord.getAll(SimpleLoginManger.getOpenID())
        // Keeps the first 50 rows: with 53 rows, indices 50, 51 and 52 are deleted, so which songs
        // go depends on the order getAll returns.
        for (i in 50 until all.size) {
            DBManager.repoPriviNixRecord.deleteBySongID(all[i].songID, all[i].openID)
        }

        // Reading again after the trim makes the in-memory list match the stored rows, including
        // the new record.
        priviNixRecordList.clear()
        priviNixRecordList.addAll(DBManager.repoPriviNixRecord.getAll(SimpleLoginManger.getOpenID()))
        Log.d(TAG, " insertPriviNixRecord size:${priviNixRecordList.size}")
        privinixRecordLiveData.postValue(priviNixRecordList)
    }

    /**
     * 删除点唱记录
     */
    fun deletePriviNixRecordList(songids: List<String>, callback: () -> Unit) {
        viewModelScope.launch {
            // The in-memory list is edited first, and resetAll then gets the remaining records for
            // this openID, so the database follows the list.
            priviNixRecordList.removeIf { bean ->
                songids.contains(bean.songID)
            }
            DBManager.repoPriviNixRecord.resetAll(SimpleLoginManger.getOpenID(), priviNixRecordList)
            privinixRecordLiveData.postValue(priviNixRecordList)
            // The callback runs on viewModelScope's main dispatcher, only after resetAll has
            // returned.
            callback()
        }
    }

}
