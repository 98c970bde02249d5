/*
 * Declares room requests on the business gateway. They read a room's status by strRoomMid and
 * strRoomKey, and apply for a room with a device id plus optional scan code, platform, qua and
 * device info. A second status read takes another path.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.ApplyRoomRsp
import com.lordaren.ktv.network.api.bean.RoomStatusBean
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface RoomApi {

    /**
     * 获取房间状态
     */
    @Path("/karaoke/room/v2/get_room_status")
    fun getStatus(
            @Param("strRoomMid") strRoomMid: String,
            @Param("strRoomKey") strRoomKey: String
    ): TmeCall<RoomStatusBean>

    /**
     * 申请房间
     */
    @Path("/karaoke/room/v2/apply_room")
    fun applyRoom(
            @Param("strDeviceid") strDeviceid: String,
            @Param("strScanCode") strScanCode: String?,
            @Param("iPlat") iPlat: Int?,
            @Param("strQua") strQua: String?,
            @Param("strDeviceInfo") strDeviceInfo: String?
    ): TmeCall<ApplyRoomRsp>

    /**
     * Returns the same RoomStatusBean as getStatus with the same two room parameters, but here
     * both may be null and the path is under /api/video_tv instead of /karaoke/room.
     */
    @Path("/api/video_tv/base/poll_room")
    fun pollRoom(@Param("strRoomMid") strRoomMid: String?, @Param("strRoomKey") strRoomKey: String?): TmeCall<RoomStatusBean>
}
