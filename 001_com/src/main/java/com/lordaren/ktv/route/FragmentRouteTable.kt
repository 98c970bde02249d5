package com.lordaren.ktv.route

import com.lordaren.ktv.route.api.RoutePath

/**
 * fragment 与 路由的映射
 */
object FragmentRouteTable {
    /**
     * Keys must equal the URI path exactly, leading slash included. Values are loaded by
     * reflection, so renaming or moving a fragment class means updating its string here. A missing
     * path makes RouteNavigator drop the request.
     */
    val fragmentNames: Map<String, String> = mapOf(
        RoutePath.PATH_KTV_PLAY to "com.lordaren.ktv.module.play.KtvPlayFragment",
        RoutePath.PATH_PIC to "com.lordaren.ktv.module.play.scene.console.micguide.miclist.MicAdListFragment",
        RoutePath.PATH_HISTORY to "com.lordaren.ktv.songlist.impl.historysong.KGHistorySongListFragment",
        RoutePath.PATH_WAIT_SONG_LIST to "com.lordaren.ktv.songlist.impl.waitsong.KGWaitSongListFragment",
        RoutePath.PATH_SONG_LIST to "com.lordaren.ktv.songlist.impl.songlist.KtvSongListFragment",
        RoutePath.PATH_THEME_LIST to "com.lordaren.ktv.songlist.impl.themelist.ThemeListFragment",
        RoutePath.PATH_ALL_SINGER to "com.lordaren.ktv.songlist.impl.singer.KtvSingerListFragment",
        RoutePath.PATH_SINGER_SONG to "com.lordaren.ktv.songlist.impl.singer.KtvSingerSongFragment",
        RoutePath.PATH_SEARCH to "com.lordaren.ktv.search.KtvSearchFragment",
        RoutePath.PATH_SETTING to "com.lordaren.ktv.setting.DevSettingFragment",
    )

    // 哪些 route 支持拦截唱歌
    val playRoutes: Map<String, String> = mapOf(
        RoutePath.PATH_KTV_PLAY to "com.lordaren.ktv.module.play.KtvPlayFragment",
    )
}
