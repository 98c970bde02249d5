/*
 * Fetches the class list for a scene in two ways. GetClassList resets the shared request body,
 * puts in the scene as an integer and posts it through MusicApiService. getClassListTme passes the
 * scene straight to the TMESongApi service and returns a TmeCall.
 */
package com.tencent.karaokecar.repository

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.ClassListData
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall

object RepositoryClassList : BaseRepository() {

    /**
     * 静态榜单
     */
    suspend fun GetClassList(scene: Int): BaseResponeBean<ClassListData> {
        resetRequestBodyContent()
        // Scene is the only field the posted body carries.
        putBodyInt("scene", scene)
        val karaokApi = MusicApiService.create()
        return karaokApi.PostClassList(getRequestBody())
    }

    /**
     * 静态分类
     */
    suspend fun getClassListTme(scene: Int) : TmeCall<ClassListData> {
        return KtvRetrofitService.get().getService(TMESongApi::class.java).getClassList(scene)
    }
}
