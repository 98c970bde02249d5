/*
 * Declares one status request for the room's current strPriviNixMid. It sends an iStatus code plus
 * five Int settings and returns the response as a raw Gson JsonObject.
 */
package com.lordaren.ktv.network.api

import com.google.gson.JsonObject
import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.JceFormat
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface SongStatusApi {

    /**
     * privinix_status
     */
    @JceFormat
    @Path("/karaoke/room/v2/privinix_status")
    fun privinixStatus(
        @Param("strRoomMid") strRoomMid: String?,
        @Param("strRoomKey") strRoomKey: String?,
        @Param("iStatus") iStatus: Int,
        @Param("strPriviNixMid") strPriviNixMid: String,
        @Param("iOpenOri") iOpenOri: Int,
        @Param("iOpenScore") iOpenScore: Int,
        @Param("iAccomValue") iAccomValue: Int,
        @Param("iMikeValue") iMikeValue: Int,
        @Param("iToneValue") iToneValue: Int
    ): TmeCall<JsonObject>
}
