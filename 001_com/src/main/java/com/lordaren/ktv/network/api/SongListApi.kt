/*
 * Declares playlist requests on the business gateway: a paged playlist fetch that also sends a
 * pass_back string, and a class list lookup by an Int scene.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.MultiPlayListInfo
import com.lordaren.ktv.network.api.bean.ThemeListInfo
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface SongListApi {

    /**
     * Only playlist_type is required; index, nums, pass_back and playlist_id may each be null.
     */
    @Path("/karaoke/oper/v2/multi_playlist")
    fun getMultiPlayList(
            @Param("index") index: Int?,
            @Param("nums") nums: Int?,
            @Param("pass_back") passBack: String?,
            @Param("playlist_id") playListId: String?,
            @Param("playlist_type") playListType: String
    ): TmeCall<MultiPlayListInfo>


    @Path("/karaoke/oper/v2/get_class_list")
    fun getThemeList(@Param("scene") scene: Int): TmeCall<ThemeListInfo>

}
