/*
 * Keeps the signed-in user's favourite songs in memory and publishes them through LiveData. A
 * login listener registered at construction reloads the list on login and posts null on logout,
 * and onCleared unregisters it. requestCollection fetches every page on the IO dispatcher, then
 * replaces both the song list and the parallel id list on the main thread before posting them. add
 * and delete call the repository and, on a result code of 0, update the cached lists and post a
 * change signal; add then triggers a full reload. checkSongCollection answers from the cached id
 * list alone, without a network call.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.RepositoryCollection
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.CollectionType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VMCollection: ViewModel() {
    val TAG = "VMCollection"
    var collectionSongList: MutableList<SongInfo> = mutableListOf()
    /**
     * Holds the song_id of each cached song. It is rebuilt from collectionSongList after every
     * successful load, but add prepends to it before that reload finishes.
     */
    var collectionSongIdList: MutableList<String> = mutableListOf()
    val collectionSongLiveData = MutableLiveData<MutableList<SongInfo>>()
    val collectionChangeLiveData = MutableLiveData<Boolean>()
    /**
     * Set when a load starts and cleared only after a load succeeds.
     */
    var isLoading = false
    private val loginListener: SimpleLoginManger.LoginListener

    init {
        loginListener = object : SimpleLoginManger.LoginListener {
            override fun onLoginSuccess() {
                requestCollection()
            }

            override fun onLogout() {
                collectionSongLiveData.postValue(null)
            }

        }
        SimpleLoginManger.addLoginListener(true, loginListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Paired with the add in init: the login manager outlives this view model.
        SimpleLoginManger.removeLoginListener(loginListener)
    }

    // 分页获取所有的我的收藏列表
    private suspend fun getAllCollection():MutableList<SongInfo>{
        val arrayList = arrayListOf<SongInfo>()
        if (!SimpleLoginManger.isLogin()){
            LLog.e(TAG,"get all collection not login")
            return arrayList
        }
        try {
            // The page count is rounded up. For example, total_size 120 gives 120 / 50 + 1 = 3
            // pages, while total_size 100 gives exactly 2.
            val pageSize = 50
            val result = RepositoryCollection.getCollectionTMESync(false,CollectionType.Collection.num, pageSize, 1)
            if (result != null && result.total_size > 0) {
                arrayList.addAll(result.song_list!!)
                val totalSize = result.total_size
                val totalPage = if (totalSize % pageSize != 0) {
                    totalSize / pageSize + 1
                } else {
                    totalSize / pageSize
                }
                // Page 1 was already fetched above, so this loop covers pages 2 through totalPage
                // inclusive. A page that comes back null or empty is skipped rather than ending
                // the load.
                for (index in 2 until totalPage + 1) {
                    val item = RepositoryCollection.getCollectionTMESync(false,CollectionType.Collection.num, pageSize, index)
                    if (item != null && !item.song_list.isNullOrEmpty())
                        arrayList.addAll(item.song_list!!)
                }
            }
            return arrayList
        }catch (e:Exception){
            LLog.e(TAG,e.message.toString())
            throw e
        }
    }

    // 添加收藏
    suspend fun add(songID:String):Int{
        if (!SimpleLoginManger.isLogin()){
            LLog.e(TAG,"add collection not login")
            return -1
        }
        try {
            val colResult = RepositoryCollection.addCollection(songID)
            if (colResult != null) {
                if (colResult.result == 0) {
                    // The id goes in first so checkSongCollection reports true at once.
                    // requestCollection(true) then rebuilds both lists from the server and does
                    // not post a second change signal.
                    collectionSongIdList.add(0,songID)
                    collectionChangeLiveData.postValue(true)
                    requestCollection(true)
                }
                return colResult.result
            }
        }catch (e:Exception){
            // Cancellation is passed on so the caller's coroutine still stops. Any other error
            // falls through to return -1.
            if (e is CancellationException) throw e
            LLog.e(TAG,e.message)
        }
        return -1
    }

    // 检查当前歌曲是否已被收藏
    fun checkSongCollection(songID:String):Boolean{
        if (SimpleLoginManger.isLogin()){
            return collectionSongIdList.contains(songID)
        }
        return false
    }

    // 删除收藏
    suspend fun delete(songID:String):Int{
        if (SimpleLoginManger.isLogin()){
            try {
                val delResult = RepositoryCollection.delCollection(songID)
                if (delResult!=null){
                    if (delResult.result == 0){
                        // The index is looked up in collectionSongList itself, so the two lists
                        // need not share the same order.
                        val index = collectionSongList.indexOfFirst { it.song_id == songID }
                        // The cached lists are changed, and the LiveData posted, only when the id
                        // was actually present in collectionSongIdList.
                        if (collectionSongIdList.remove(songID)){
                            if (index >= 0) collectionSongList.removeAt(index)
                            collectionChangeLiveData.postValue(true)
                            collectionSongLiveData.postValue(collectionSongList)
                        }
                    }
                    return delResult.result
                }
            }catch (e:Exception){
                if (e is CancellationException) throw e
                LLog.e(TAG,e.message)
            }
        }else{
            LLog.e(TAG,"delete collection not login")
        }
        return -1
    }

    /**
     * This public entry always does a full reload that also posts collectionChangeLiveData. Each
     * callback defaults to doing nothing.
     */
    fun requestCollection(showLoading: () -> Unit = {}, dismissLoading: () -> Unit = {}, loadError: () -> Unit = {}){
        requestCollection(false,showLoading,dismissLoading,loadError)
    }

    private fun requestCollection(isAddRefresh:Boolean,showLoading: () -> Unit = {}, dismissLoading: () -> Unit = {}, loadError: () -> Unit = {}){
        LLog.d(TAG, "requestCollection")
        isLoading = true
        showLoading.invoke()
        // The network paging runs on IO. The list fields are reassigned on Main, so readers on the
        // main thread never see a half-built pair of lists.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val songList = getAllCollection()
                withContext(Dispatchers.Main){
                    collectionSongList = songList
                    collectionSongIdList = collectionSongList.map { it.song_id }.toMutableList()
                    dismissLoading.invoke()
                }
                // These updates run back on the IO dispatcher. postValue hands each value to
                // observers on the main thread.
                isLoading = false
                if (!isAddRefresh){
                    collectionChangeLiveData.postValue(true)
                }
                collectionSongLiveData.postValue(collectionSongList)
            }catch (e:Exception){
                e.printStackTrace()
                // On failure, both caches are emptied and the empty list is posted before
                // loadError runs. dismissLoading is not called on this path.
                withContext(Dispatchers.Main){
                    collectionSongList.clear()
                    collectionSongIdList.clear()
                    collectionSongLiveData.postValue(collectionSongList)
                    loadError.invoke()
                }
            }
        }
    }
}
