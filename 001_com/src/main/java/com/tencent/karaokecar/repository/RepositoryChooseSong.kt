/*
 * Fetches banner data in two ways. GetBanner resets the request body inherited from
 * BaseRepository, fills in the channel, model and version fields, and posts it through
 * MusicApiService. GetBannerTme passes the same three fixed values as plain arguments to the
 * TMESongApi service and returns a TmeCall.
 */
package com.tencent.karaokecar.repository

import com.tencent.karaokecar.repository.bean.BannerData
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall

object RepositoryChooseSong : BaseRepository() {

    /**
     * 静态Banner
     */
    suspend fun GetBanner(): BaseResponeBean<BannerData> {
        // The reset comes first so the body holds only these three fields.
        resetRequestBodyContent()
        putBodyString("channel", "009000")
        putBodyString("model", "model")
        putBodyString("version", "1.0.20250617.0115")

        val karaokApi = MusicApiService.create()
        return karaokApi.PostBanner(getRequestBody())
    }

    suspend fun GetBannerTme(): TmeCall<BannerData> {
        return KtvRetrofitService.get().getService(TMESongApi::class.java).getBanner("009000", "model", "1.0.20250617.0115")
    }

}
