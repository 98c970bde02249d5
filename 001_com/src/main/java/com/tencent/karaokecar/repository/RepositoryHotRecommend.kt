/*
 * Loads hot recommendation lists from the server, where themes are one type, selected by HotType's
 * num. Requests go through MusicApiService and return BaseResponeBean, except getThemeListTme,
 * which returns a TmeCall that has not been started. getHotTheme reuses getHotRecommendList and
 * narrows its payload down to the themes.
 */
package com.tencent.karaokecar.repository

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.repository.network.HotType
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall
import okhttp3.MediaType
import okhttp3.RequestBody

object RepositoryHotRecommend:BaseRepository() {
    suspend fun getHotRecommendList(num: Int, hotType: HotType): BaseResponeBean<PayloadHotRecommend> {
        // type carries hotType.num rather than the enum name, and both values are numbers, so no
        // quoting is needed in the template.
        val json = "{\n" +
                "  \"num\": ${num},\n" +
                "  \"type\": ${hotType.num}\n" +
                "}"
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return MusicApiService.create().postHotRecommend(body)
    }

    suspend fun getThemeList(num: Int): BaseResponeBean<PayloadHotRecommend> {
        // Sends the same two fields as getHotRecommendList, fixed to the theme type, via the
        // inherited builder, which is reset first.
        resetRequestBodyContent()
        putBodyInt("num", num)
        putBodyInt("type", HotType.theme.num)
        return MusicApiService.create().postHotRecommend(getRequestBody())
    }

    /**
     * The hot themes (six, as the home page shows), as a list.
     */
    suspend fun getHotTheme(): BaseResponeBean<List<Theme>> =
        getHotRecommendList(6, HotType.theme).let {
            // The status fields are copied unchanged and only data is replaced by the themes list,
            // which is null when the response has no data.
            BaseResponeBean(it.code, it.sub_code, it.msg, it.error_code, it.error_msg, it.data?.themes)
        }

    suspend fun getThemeListTme(num: Int): TmeCall<PayloadHotRecommend> {
        // The call is returned without being enqueued, so the caller decides how and when to run
        // it.
        return KtvRetrofitService.get().getService(TMESongApi::class.java).getHotRecommend(num, HotType.theme.num)
    }
}
