/*
 * Fetches a user's cover singing works and the details of a single work. getCoverSingList fills
 * the inherited body builder, and getWorkInfo writes its JSON from a template. getCoverSingListTme
 * only builds a TmeCall, which the caller must still run.
 */
package com.tencent.karaokecar.repository

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.CoverSingData
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMEUserApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object RepositoryCoverSing : BaseRepository() {
    suspend fun getCoverSingList(pageNum: Int, passback: String): BaseResponeBean<CoverSingData> {
        // Resetting first clears any earlier fields before num and passback are put.
        resetRequestBodyContent()
        putBodyInt("num", pageNum)
        putBodyString("passback", passback)
        return MusicApiService.create().postCoverSing(getRequestBody())
    }

    suspend fun getCoverSingListTme(pageNum: Int, passback: String): TmeCall<CoverSingData> {
        // The call is returned without being enqueued or executed.
        return KtvRetrofitService.get().getService(TMEUserApi::class.java).getCoverSing(pageNum, passback)
    }

    // 获取作品信息
    suspend fun getWorkInfo(filterTpye: Int, ugcId: String): BaseResponeBean<Ugc> {
        // filterTpye is sent raw as file_type and the id is quoted; filterTpye 2 with ugcId u1
        // gives {"file_type": 2, "ugc_id": "u1"}.
        val json = "{\n" +
                " \"file_type\": ${filterTpye},\n" +
                " \"ugc_id\": ${JSONObject.quote(ugcId)}\n" +
                "}"
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return MusicApiService.create().postWorkInfo(body)
    }
}
