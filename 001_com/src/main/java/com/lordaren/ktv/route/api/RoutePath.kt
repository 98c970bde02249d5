/*
 * Holds the route paths and the bundle keys and values used between callers and pages, plus two
 * mutable hooks that the routing classes read at run time. Only paths listed in FragmentRouteTable
 * are registered with the router. Other paths here, such as PATH_SINGER_LIST, PATH_WEB, PATH_LOGIN
 * and PATH_VIP, cannot be reached through RouteNavigator. The key constants are plain bundle
 * names, so sender and receiver must use the same constant.
 */
package com.lordaren.ktv.route.api

import androidx.annotation.RestrictTo

/**
 * 所有的路由和关键字均在这里配置
 */
object RoutePath {
    /**
     * This is the only path in FragmentRouteTable.playRoutes, so only deeplinks to it are offered
     * to routeInterceptor.
     */
    const val PATH_KTV_PLAY = "/ktv/play"

    /**
     * 广告
     */
    const val PATH_PIC = "/ktv/pic"
    const val PATH_HISTORY = "/ktv/history"
    const val PATH_WAIT_SONG_LIST = "/ktv/wait_song_list"
    const val PATH_SONG_LIST = "/ktv/songlist"

    // 歌手榜
    const val PATH_SINGER_LIST = "/ktv/singer_list"
    // 主题歌单榜
    const val PATH_THEME_LIST = "/ktv/theme_list"
    // 全部歌手
    const val PATH_ALL_SINGER = "/ktv/all_singer"
    // KG 歌手歌曲
    const val PATH_SINGER_SONG = "/ktv/singer_song"

    const val PATH_SEARCH = "/ktv/search"

    // setting on TV page
    const val PATH_SETTING = "/ktv/setting"

    /**
     * web
     */
    const val PATH_WEB = "/ktv/web"

    /**
     * 登录
     */
    const val PATH_LOGIN = "/ktv/login"

    /**
     * vip 页面
     */
    const val PATH_VIP = "/ktv/vip"

    /**
     * jsonApi测试页面
     */
    const val PATH_API_TEST = "/ktv/api_test"

    /**
     * KG 用 tab page path
     */
    const val PATH_KGTAB = "/ktv/kgtab"

    const val KEY_NEED_VIP = "need_vip"

    const val KEY_FINISH_WHEN_VIP = "finish_when_vip"

    const val VALUE_FINISH = "1"           // finish this page

    /**
     * 查询模式
     */
    const val KEY_SEARCH_TYPE = "search_type"
    const val VALUE_SEARCH_KG = "1"        // 全民K歌

    /**
     * 页面统计用
     */
    const val KEY_PLAY_FROM = "play_from"

    const val VALUE_RANK_DETAIL = "rank_detail"  // 从榜单详情

    // 回放参数
    const val KEY_PLAY_MODE = "play_mode"

    // 加载器
    const val KEY_PLAY_LOADER = "play_loader"

    const val VALUE_PLAY_LOADER_STREAM = "stream"

    /**
     * web 页面的 url
     */
    const val KEY_URL = "url"

    const val KEY_MID = "mid"
    const val KEY_SUB_ID = "sub_id"
    const val KEY_ID = "id"
    const val KEY_NAME = "name"
    const val KEY_TYPE = "type"

    const val KEY_SONG_ID = "song_id"
    const val KEY_SONG_NAME = "song_name"
    const val KEY_SONG_IMAGE = "song_image"
    const val KEY_SING_NOW = "sing_now"

    const val KEY_WAIT_ID = "wait_id"      // 删除的等待列表歌曲id

    const val VALUE_SINGER_DETAIL = "singer_detail"
    const val VALUE_THEME_DETAIL = "theme_detail"
    const val KEY_SINGER_NAME = "singer_name"
    const val KEY_LOGIN_QR_CODE = "qr_code"

    /**
     * RouteDispatcher writes the fragment class name under this key, and KtvContainerActivity
     * reads it back to create the fragment.
     */
    const val FRAGMENT_TAG = "fragment_tag"

    /**
     * This global is read by DispatcherActivity for each play deeplink. Null means no interception
     * takes place. The container class below, when null, falls back to KtvContainerActivity inside
     * RouteDispatcher.
     */
    var routeInterceptor: SdkRouteInterceptor? = null
    // 没有的话使用默认的
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var routeContainerActivity: Class<*>? = null
}
