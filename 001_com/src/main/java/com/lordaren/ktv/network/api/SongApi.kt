/*
 * Declares the requests that manage a room's queue of songs to sing and its play history, each
 * keyed by strRoomMid and strRoomKey. Queue edits delete by a list of wait ids, move one wait id
 * to the top, or add one mid or a list of mids at position iPos. History calls read, clear or add
 * entries. List reads page with iIndex and iLimit. Delete, top and clear return a raw JsonObject,
 * adds return WaitSongBean, and list reads return WaitSongListBean.
 */
package com.lordaren.ktv.network.api

import com.google.gson.JsonObject
import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.WaitSongBean
import com.lordaren.ktv.network.api.bean.WaitSongListBean
import com.lordaren.ktv.network.core.TmeCall

/**
 * Room mid and key are non-null for delete, top, both queue reads, history read and history clear,
 * but nullable for all three add calls. iFrom and iType, where present, are plain Ints with no
 * defaults, so every caller must pass them.
 */
@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface SongApi {

    /**
     * 删除待唱歌曲
     */
    @Path("/karaoke/room/v2/wait_song_del")
    fun waitSongDel(
            @Param("strRoomMid") strRoomMid: String,
            @Param("strRoomKey") strRoomKey: String,
            @Param("vctWaitId") vctWaitId: List<Int>,
            @Param("iFrom") iFrom: Int
    ): TmeCall<JsonObject>

    /**
     * 置顶
     */
    @Path("/karaoke/room/v2/wait_song_set_top")
    fun waitSongTop(
            @Param("strRoomMid") strRoomMid: String,
            @Param("strRoomKey") strRoomKey: String,
            @Param("uWaitId") uWaitId: Int,
            @Param("iFrom") iFrom: Int
    ): TmeCall<JsonObject>

    /**
     * 添加点歌列表
     */
    @Path("/karaoke/room/v2/wait_song_add")
    fun waitSongAdd(
            @Param("strRoomMid") strRoomMid: String?,
            @Param("strRoomKey") strRoomKey: String?,
            @Param("strPriviNixMid") strPriviNixMid: String,
            @Param("iPos") iPos: Int,
            @Param("iFrom") iFrom: Int
    ): TmeCall<WaitSongBean>


    /**
     * 添加点歌列表List
     */
    @Path("/karaoke/room/v2/wait_song_add_list")
    fun waitSongAddList(
        @Param("strRoomMid") strRoomMid: String?,
        @Param("strRoomKey") strRoomKey: String?,
        @Param("vctMid") strPriviNixMids: List<String>,
        @Param("iPos") iPos: Int,
        @Param("iFrom") iFrom: Int,
        @Param("iType") iType: Int
    ): TmeCall<WaitSongBean>

    /**
     * 待唱歌单
     */
    @Path("/karaoke/room/v2/wait_song_get")
    fun getWaitSongList(
            @Param("strRoomMid") strRoomMid: String,
            @Param("strRoomKey") strRoomKey: String,
            @Param("iIndex") iIndex: Int,
            @Param("iLimit") iLimit: Int
    ): TmeCall<WaitSongListBean>


    /**
     * Adds iFrom and iType to the iIndex and iLimit paging pair used by getWaitSongList, and
     * returns the same WaitSongListBean type, so both results can be handled alike.
     */
    @Path("/karaoke/room/v2/wait_song_upset")
    fun upsetWaitSongList(
            @Param("strRoomMid") strRoomMid: String,
            @Param("strRoomKey") strRoomKey: String,
            @Param("iFrom") iFrom: Int,
            @Param("iIndex") iIndex: Int,
            @Param("iLimit") iLimit: Int,
            @Param("iType") iType: Int
    ): TmeCall<WaitSongListBean>



    /**
     * 获取历史点播
     */
    @Path("/karaoke/room/v2/his_song_get")
    fun getHistorySongList(
        @Param("strRoomMid") strRoomMid: String,
        @Param("strRoomKey") strRoomKey: String,
        @Param("iIndex") iIndex: Int,
        @Param("iLimit") iLimit: Int,
        @Param("iType") iType: Int
    ): TmeCall<WaitSongListBean>


    /**
     *  清空历史点播
     */
    @Path("/karaoke/room/v2/his_song_clear")
    fun clearHistorySong(
        @Param("strRoomMid") strRoomMid: String,
        @Param("strRoomKey") strRoomKey: String,
        @Param("iFrom") iFrom: Int,
        @Param("iType") iType: Int,
    ): TmeCall<JsonObject>


    /**
     *   增加历史点播
     */
    @Path("/karaoke/room/v2/his_song_add")
    fun historySongAdd(
        @Param("strRoomMid") strRoomMid: String?,
        @Param("strRoomKey") strRoomKey: String?,
        @Param("strPriviNixMid") strPriviNixMid: String,
        @Param("iPos") iPos: Int,
        @Param("iFrom") iFrom: Int,
        @Param("iType") iType: Int,
    ): TmeCall<WaitSongBean>
}
