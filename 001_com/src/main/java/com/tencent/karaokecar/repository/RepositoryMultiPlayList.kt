/*
 * Loads one page of a multi-playlist identified by a MultiPlayList's id and type, starting at
 * index and taking number entries. It either posts JSON through MusicApiService or returns a
 * TmeCall from TMESongApi for the caller to run.
 */
package com.tencent.karaokecar.repository

import com.google.gson.Gson
import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.MulitPlayListData
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall
import okhttp3.MediaType
import okhttp3.RequestBody

object RepositoryMultiPlayList : BaseRepository() {
    // 多个歌场单
    suspend fun GetMulitPlayList(
        playlist_id: MultiPlayList,
        index: Int,
        number: Int
    ): BaseResponeBean<MulitPlayListData> {
        resetRequestBodyContent()
        putBodyString("playlist_id", playlist_id.id)
        putBodyString("playlist_type", playlist_id.type)
        putBodyInt("index", index)
        putBodyInt("nums", number)
        // The posted body is Gson's JSON encoding of a MultiPlayListPara holding id, type, index
        // and number. The same JSON is built again and logged on the next line.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(MultiPlayListPara(playlist_id.id, playlist_id.type, index, number))
        )
        LLog.d("RepositoryMultiPlayList", Gson().toJson(MultiPlayListPara(playlist_id.id, playlist_id.type, index, number)))
        val apiService = MusicApiService.create()
        return apiService.PostMultiPlayList(requestBody)
    }

    suspend fun GetMulitPlayListTme(
        playlist_id: MultiPlayList,
        index: Int,
        number: Int
    ): TmeCall<MulitPlayListData> {
        // Passes id, type, index and number positionally to getMultiPlayList and returns the call
        // without enqueuing it.
        return KtvRetrofitService.get().getService(TMESongApi::class.java)
            .getMultiPlayList(playlist_id.id, playlist_id.type, index, number)
    }
}
