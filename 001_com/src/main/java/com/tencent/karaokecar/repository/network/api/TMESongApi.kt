/*
 * Declares the song, collection, home page, lyric and playlist operations of the karaoke business
 * gateway as an interface. Each method names a route with @Path, binds every argument to a request
 * field through @Param, and returns a TmeCall typed to the payload bean it expects, such as
 * PayloadSearch for search. The interface holds no state and describes calls only, so a new
 * endpoint is one more annotated method. Kotlin defaults fill list_type with 1 for the three
 * collection methods and only_usable with false, so getCollectList(0, 20) passes start_page 0,
 * page_num 20, only_usable false and list_type 1.
 */
package com.tencent.karaokecar.repository.network.api

import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.BannerData
import com.tencent.karaokecar.repository.bean.ClassListData
import com.tencent.karaokecar.repository.bean.MulitPlayListData
import com.tencent.karaokecar.repository.bean.PayloadCollection
import com.tencent.karaokecar.repository.bean.PayloadCollectionStatus
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.bean.PayloadSearch
import com.tencent.karaokecar.repository.bean.QMusicBean
import com.tencent.karaokecar.repository.bean.ThemeData
import com.tencent.karaokecar.repository.tmebean.SongInfoBatch
import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.core.TmeCall

/**
 * Every method here sits under GatewayAPI.OPEN_API_BUSINESS, the same gateway the user interface
 * names. None of the search arguments has a default, even those whose comments call them optional,
 * so callers must supply all eight values. getSongInfoBatch and getSongInfoByQMusic send a
 * List<String> under a single field name. Paging comes in two forms: start_page with page_num, or
 * index with nums. getThemeSongs takes start_page, index and page_num together.
 */
@Gateway(GatewayAPI.OPEN_API_BUSINESS)
interface TMESongApi {
    /**
     * 【搜索各种关键词的结果】
     * */
    @Path("/karaoke/base/v2/search")
    fun search(@Param("action") action: Int, //（非必选）搜索行为
               @Param("content_flag") contentFlag: Int, //（非必选）过滤标志
               @Param("enable_qc") enableQC: Int, //（非必选）是否开启契约会员权益
               @Param("filter_singer_area") filterArea: Int, //【非必选】，填写歌手区域
               @Param("filter_singer_type") filterType: Int, //【非必选】，填写歌手类型
               @Param("page_num") pageNum: Int, //【必选】，本次搜索页数
               @Param("start_page") startPage: Int, //【必选】，本次搜索起始页
               @Param("word") word: String): TmeCall<PayloadSearch> //【必选】，搜索内容

    /**
     * 添加收藏
     * */
    @Path("/karaoke/user/v2/add_collect_list")
    fun addCollectList(
        @Param("song_id") songID: String,
        @Param("list_type") listType: Int = 1
    ): TmeCall<PayloadCollectionStatus>

    /**
     * 取消收藏
     * */
    @Path("/karaoke/user/v2/del_collect_list")
    fun delCollectList(
        @Param("song_id") songID: String,
        @Param("list_type") listType: Int = 1
    ): TmeCall<PayloadCollectionStatus>

    /**
     * 获取收藏列表
     * */
    @Path("/karaoke/user/v2/get_collect_list")
    fun getCollectList(
        @Param("start_page") startPage: Int,
        @Param("page_num") pageNum: Int,
        @Param("only_usable") onlyUsable: Boolean = false,
        @Param("list_type") listType: Int = 1
    ): TmeCall<PayloadCollection>

    /**
     * 首页 Banner
     * */
    @Path("/karaoke/oper/v2/get_vehicle_home_page")
    fun getBanner(
        @Param("channel") channel: String,
        @Param("model") model: String,
        @Param("version") version: String
    ): TmeCall<BannerData>

    /**
     * 分类列表
     * */
    @Path("/karaoke/oper/v2/get_class_list")
    fun getClassList(@Param("scene") scene: Int): TmeCall<ClassListData>

    /**
     * 热门推荐
     * */
    @Path("/karaoke/oper/v2/recommend")
    fun getHotRecommend(@Param("num") num: Int, @Param("type") type: Int): TmeCall<PayloadHotRecommend>

    /**
     * 获取歌词地址
     * */
    @Path("/karaoke/base/v2/get_lyric_url")
    fun getLyric(
        @Param("song_id") songID: String,
        @Param("need_decode") needDecode: Boolean
    ): TmeCall<AccompanyLyric>

    /**
     * 获取歌单
     * */
    @Path("/karaoke/oper/v2/multi_playlist")
    fun getMultiPlayList(
        @Param("playlist_id") id: String,
        @Param("playlist_type") type: String,
        @Param("index") index: Int,
        @Param("nums") number: Int
    ): TmeCall<MulitPlayListData>

    /**
     * 批量获取歌曲信息
     * */
    @Path("/karaoke/base/v2/get_song_info_batch")
    fun getSongInfoBatch(
        @Param("song_id_list") songIDs: List<String>,
        @Param("filter_invalid") filterInvalid: Boolean
    ): TmeCall<SongInfoBatch>

    /**
     * 根据 QQ 音乐 mid 获取歌曲信息
     * */
    @Path("/karaoke/base/v2/get_songinfo_by_qmids")
    fun getSongInfoByQMusic(@Param("q_mid_list") songIDs: List<String>): TmeCall<QMusicBean>

    /**
     * 获取主题歌曲
     * */
    @Path("/karaoke/oper/v2/get_theme_songs")
    fun getThemeSongs(
        @Param("theme_id") themeId: Int,
        @Param("start_page") startPage: Int,
        @Param("index") index: Int,
        @Param("page_num") pageNum: Int
    ): TmeCall<ThemeData>
}
