/*
 * Maps route paths to fragment class names. On first access of the object, it also registers each
 * mapped path with RouteRegistry. DispatcherActivity and RouteNavigator read fragmentNames to
 * choose which fragment to open.
 */
package com.lordaren.ktv.route

import com.lordaren.ktv.route.api.RoutePath
import com.tencent.news.qnrouter.component.RouteRegistry

/**
 * fragment 与 路由的映射
 */
object FragmentRouteTable {
    /**
     * Only these keys get registered. RoutePath constants without an entry, such as
     * PATH_SINGER_LIST or PATH_WEB, are refused by RouteNavigator.
     */
    val fragmentNames: Map<String, String> = mapOf(
        RoutePath.PATH_KTV_PLAY to "com.lordaren.ktv.module.play.KtvPlayFragment",
        RoutePath.PATH_PIC to "com.lordaren.ktv.module.play.scene.console.micguide.miclist.MicAdListFragment",
        RoutePath.PATH_HISTORY to "com.tencent.karaokecar.fragment.PlayedListFragmentE245",
        RoutePath.PATH_WAIT_SONG_LIST to "com.tencent.karaokecar.fragment.PlayingListFragmentE245",
        RoutePath.PATH_SONG_LIST to "com.tencent.karaokecar.fragment.ThemeDetailFragment",
        RoutePath.PATH_THEME_LIST to "com.tencent.karaokecar.fragment.ThemeListFragment",
        RoutePath.PATH_ALL_SINGER to "com.tencent.karaokecar.fragment.SingerSelectionFragmentE245",
        RoutePath.PATH_SINGER_SONG to "com.tencent.karaokecar.fragment.SingerDetailFragment",
        RoutePath.PATH_SEARCH to "com.tencent.karaokecar.fragment.SearchRecommendFragmentE245",
        RoutePath.PATH_SETTING to "com.lordaren.ktv.setting.DevSettingFragment",
    )

    /**
     * Object initialisers run in textual order when the object is first touched, so registration
     * happens only once some code has read this table.
     */
    init {
        // Every path opens through RouteDispatcher, a virtual page (type 3).
        fragmentNames.keys.forEach { RouteRegistry.register(it, RouteDispatcher::class.java.name, 3, null) }
    }

    // 哪些 route 支持拦截唱歌
    val playRoutes: Map<String, String> = mapOf(
        RoutePath.PATH_KTV_PLAY to "com.lordaren.ktv.module.play.KtvPlayFragment",
    )
}
