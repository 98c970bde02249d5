/*
 * Looks up song information for a list of QMusic ids. It either posts them under q_mid_list via
 * MusicApiService or returns a TMESongApi TmeCall for the caller to run.
 */
package com.tencent.karaokecar.repository

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.QMusicBean
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall

object RepositoryQMusic: BaseRepository() {
    suspend fun GetQMusic(qMusicIdList : List<String>): BaseResponeBean<QMusicBean> {
        resetRequestBodyContent()
        // The whole list is placed into the body as one JSON value under q_mid_list.
        putBodyJsonObj("q_mid_list", qMusicIdList)
        val apiService = MusicApiService.create()
        return apiService.postQMusic(getRequestBody())
    }

    suspend fun GetQMusicTme(qMusicIdList : List<String>): TmeCall<QMusicBean> {
        return KtvRetrofitService.get()
            .getService(TMESongApi::class.java)
            .getSongInfoByQMusic(qMusicIdList)
    }
}
