/*
 * Declares the authorization requests on the OPEN_API_TOKEN gateway. They fetch a QR code, query
 * its state, exchange an authorization code for an access token, and refresh a token. Each request
 * requires an appid. Every request except getToken also sends a ts Long and a sign string.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.AccessTokenResponse
import com.lordaren.ktv.network.api.bean.QrCodeResponse
import com.lordaren.ktv.network.api.bean.QrStateResponse
import com.lordaren.ktv.network.api.bean.RefreshTokenResponse
import com.lordaren.ktv.network.api.constant.TokenConst
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_TOKEN)
interface OpenAuthAPi {

    /**
     * timestamp and sign have no defaults and come after defaulted parameters, so a caller that skips the
     * defaults must pass them by name.
     */
    @Path("/oauth/v2/light_qr_code")
    fun getQrCode(
            @Param("appid") appId: String,
            @Param("response_type") responseType: String = TokenConst.RESPONSE_TYPE,
            @Param("scope") scope: String = TokenConst.SCOPE,
            @Param("ts") timestamp: Long,
            @Param("sign") sign: String
    ): TmeCall<QrCodeResponse>


    /**
     * The qr_sig argument goes out under the key sig, and a separate sign value goes out under
     * sign, so the two must not be swapped; none of the five parameters has a default.
     */
    @Path("/oauth/v2/light_qr_stat")
    fun getQrState(
            @Param("code") qr_code: String,
            @Param("sig") qr_sig: String,
            @Param("appid") appId: String,
            @Param("ts") ts: Long,
            @Param("sign") sign: String
    ): TmeCall<QrStateResponse>

    /**
     * The parameter named sign is sent under the key grant_type and defaults to
     * TokenConst.GRANT_TYPE, so callers usually omit it; this request carries a secret and no ts.
     */
    @Path("/oauth/v2/access_token")
    fun getToken(
            @Param("code") authCode: String,
            @Param("secret") secret: String,
            @Param("appid") appId: String,
            @Param("grant_type") sign: String = TokenConst.GRANT_TYPE
    ): TmeCall<AccessTokenResponse>

    /**
     * The openid and refresh_token strings, appid, ts and sign have no defaults, so every argument
     * must be supplied.
     */
    @Path("/oauth/v2/refresh_token")
    fun refreshToken(
            @Param("openid") openId: String,
            @Param("refresh_token") refreshToken: String,
            @Param("appid") appId: String,
            @Param("ts") ts: Long,
            @Param("sign") sign: String
    ): TmeCall<RefreshTokenResponse>

}
