/*
 * Declares a keyword search with paging and singer filters, and a hot recommendation request, both
 * on the business gateway with typed results.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.HotRecommendInfo
import com.lordaren.ktv.network.api.bean.SearchResultInfo
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface SearchApi {

    /**
     * Every numeric filter and paging value is a required Int with no default, so callers must
     * choose each one; only word may be null.
     */
    @Path("/karaoke/base/v2/search")
    fun search(
            @Param("action") action: Int,
            @Param("content_flag") contentFlag: Int,
            @Param("filter_singer_area") filterSingerArea: Int,
            @Param("filter_singer_type") filterSingerType: Int,
            @Param("page_num") pageNum: Int,
            @Param("start_page") startPage: Int,
            @Param("word") word: String?
    ): TmeCall<SearchResultInfo>

    /**
     * The Kotlin parameter pageNum is sent under the key num.
     */
    @Path("/karaoke/oper/v2/recommend")
    fun hotRecommend(
            @Param("num") pageNum: Int,
            @Param("type") type: Int
    ): TmeCall<HotRecommendInfo>

}
