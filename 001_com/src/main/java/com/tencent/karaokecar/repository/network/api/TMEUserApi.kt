/*
 * Declares the account operations of the same business gateway: user profile, VIP products and
 * status, CD-key exchange, and the user's works and cover recommendations. Each method maps a
 * @Path route and @Param fields to a TmeCall of its result bean. getVipInfo is the only one marked
 * @Get and takes no arguments. Through defaults, getUserInfo() asks for icon_size 250 and
 * need_account_type 0, and getVipProduct uses field_mask 1.
 */
package com.tencent.karaokecar.repository.network.api

import com.tencent.karaokecar.repository.bean.CoverSingData
import com.tencent.karaokecar.repository.bean.ExchangeCDKeyRes
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.bean.UgcData
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.repository.bean.VipProduct
import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Get
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.core.TmeCall

/**
 * Both API interfaces name OPEN_API_BUSINESS here, so user and song calls share one gateway.
 */
@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface TMEUserApi {
    /**
     * 用户信息
     * * */
    @Path("/karaoke/user/v2/get_user_info")
    fun getUserInfo(@Param("icon_size") iconSize: Int = 250,
                    @Param("need_account_type") needAccountType: Int = 0
    ): TmeCall<UserInfo>

    /**
     * 获取 VIP 商品
     * */
    @Path("/karaoke/payment/v2/get_vip_product")
    fun getVipProduct(
        @Param("sdk_version") sdkVersion: String,
        @Param("field_mask") fieldMask: Int = 1
    ): TmeCall<VipProduct>

    /*
        * 获取会员信息
        * */
    @Get
    @Path("/karaoke/user/v2/get_vip_info")
    fun getVipInfo(): TmeCall<VipInfo>

    /**
     * 兑换 CDKEY
     */
    @Path("/karaoke/spec/v2/exchange_cdkey")
    fun exchangeCDKey(@Param("cdkey") cdkey:String):TmeCall<ExchangeCDKeyRes>

    /**
     * Fetches a single work by ugc_id. Unlike private_mask in getUserProducts, file_type has no
     * default and must be given on every call.
     */
    @Path("/karaoke/user/v2/get_work_info")
    fun getUserProductInfo(
        @Param("file_type") fileType:Int,
        @Param("ugc_id")ugcId:String
    ):TmeCall<Ugc>

    /**
     * 获取作品列表 ・
     * */
    @Path("/karaoke/user/v2/get_user_work")
    fun getUserProducts(
        @Param("start_page") startPage: Int, //(必选）起始页数
        @Param("page_num")pageNum:Int, //（必选）获取的页数
        @Param("private_mask")privateMask:Int=0, //获取私有作品标志，默认填 0
    ):TmeCall<UgcData>

    /**翻唱接口 */
    @Path("/karaoke/user/v2/get_recom_work")
    fun getCoverSing(
        @Param("num") pageNum: Int, //指定返回作品数目
        @Param("passback") passback: String, //用于翻页时对齐作品所用信息
    ): TmeCall<CoverSingData>


}
