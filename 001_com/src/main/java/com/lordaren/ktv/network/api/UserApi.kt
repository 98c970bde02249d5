/*
 * Declares two user requests on the business gateway: one for user info with an optional icon
 * size, and one for VIP info.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Get
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.UserInfoResp
import com.lordaren.ktv.network.api.bean.UserVipInfo
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface UserApi {

    /**
     * 获取用户
     */
    @Path("/karaoke/user/v2/get_user_info")
    fun getUserInfo(@Param("icon_size") iconSize: Long? = null): TmeCall<UserInfoResp>


    /**
     * 获取用户vip权限
     */
    @Get
    @Path("/karaoke/user/v2/get_vip_info")
    fun getVipInfo(): TmeCall<UserVipInfo>
}
