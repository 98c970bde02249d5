/*
 * Fetches a page of a theme's songs by two routes. GetThemeSong fills the body kept by
 * BaseRepository and posts it through MusicApiService. GetThemeSongTme hands the same four values
 * to the TMESongApi service and returns its TmeCall without running it.
 */
package com.tencent.karaokecar.repository

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.ThemeData
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall

object RepositoryThemeSong :BaseRepository(){

    suspend fun GetThemeSong(themeId:Int,index:Int,number:Int,startPage:Int):BaseResponeBean<ThemeData>{
        // The reset runs first so keys left from an earlier request on this singleton do not end
        // up in this body.
        resetRequestBodyContent()
        putBodyInt("theme_id",themeId)
        putBodyInt("start_page",startPage)
        putBodyInt("index",index)
        putBodyInt("page_num",number)
        val service = MusicApiService.create()
        return service.postThemeSongs(getRequestBody())
    }

    suspend fun GetThemeSongTme(themeId:Int,index:Int,number:Int,startPage:Int):TmeCall<ThemeData> {
        return KtvRetrofitService.get().getService(TMESongApi::class.java).getThemeSongs(themeId,startPage,index,number)
    }

}
