/*
 * Declares one polling request that passes room identifiers and an offset, and returns the
 * response as a raw Gson JsonObject that the caller must read by key.
 */
package com.lordaren.ktv.network.api

import com.google.gson.JsonObject
import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface PushApi {

    /**
     * All three arguments, offset included, are nullable strings.
     */
    @Path("/api/video_tv/base/poll_msg")
    fun pollMsg(
        @Param("strRoomMid") strRoomMid: String?,
        @Param("strRoomKey") strRoomKey: String?,
        @Param("offset") offset: String?
    ): TmeCall<JsonObject>

}
