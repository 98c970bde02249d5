/*
 * Declares two singer requests on the business gateway. One pages through a singer's songs; the
 * other searches singers through the same path that SearchApi.search uses.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.SingerSearchResultInfo
import com.lordaren.ktv.network.api.bean.SingerSongInfo
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface SingerApi {

    /**
     * Paging uses index and page_num; query and singer_id are both nullable.
     */
    @Path("/karaoke/base/v2/get_songs_by_singer")
    fun getSingerSongs(
            @Param("query") query: String?,
            @Param("singer_id") singerId: String?,
            @Param("index") index: Int,
            @Param("page_num") pageNum: Int
    ): TmeCall<SingerSongInfo>

    /**
     * Shares the path of SearchApi.search but sends no action parameter, requires a non-null word,
     * and types the result as SingerSearchResultInfo.
     */
    @Path("/karaoke/base/v2/search")
    fun getSingers(
            @Param("content_flag") contentFlag: Int,
            @Param("filter_singer_area") filterSingerArea: Int,
            @Param("filter_singer_type") filterSingerType: Int,
            @Param("page_num") pageNum: Int,
            @Param("start_page") startPage: Int,
            @Param("word") word: String
    ): TmeCall<SingerSearchResultInfo>
}
