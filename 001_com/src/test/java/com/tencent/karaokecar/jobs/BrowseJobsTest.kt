package com.tencent.karaokecar.jobs

import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.viewmodel.VMHotRecommend
import com.tencent.karaokecar.viewmodel.VMRecommendTopic
import com.tencent.karaokecar.viewmodel.VMThemeDetail
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home and recommend pages: hot songs and themes, the class list, theme and top lists. */
class BrowseJobsTest : AppJobTest() {
    private val quiet = object : ILoadListener {
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showNoneData(string: String) {}
        override fun showLoadError() {}
    }

    @Test
    fun hotSongsAndThemes() { // the banners and hot singers: ScreenJobsTest's home
        val hot = VMHotRecommend()
        hot.fetchData()
        val songs = await("hot songs") { hot.songList.value }
        assertEquals(10, songs.size)
        assertEquals("月光河", songs[0].song_name)
        hot.fetchHotThemeData()
        assertEquals(6, await("hot themes") { hot.hotTheme.value }.size)
    }

    @Test
    fun classListThenAThemesSongsAndATopList() {
        val topics = VMRecommendTopic()
        topics.fetchData()
        val classes = await("classes") { topics.classList.value }
        assertEquals(listOf("语种", "场景", "风格"), classes.map { it.class_name })

        MultiPlayList.themeSong.id = classes[1].themes[0].theme_id.toString()
        val theme = VMThemeDetail(MultiPlayList.themeSong)
        theme.fetchData(quiet)
        assertEquals(5, await("theme songs") { theme.themeSongList.value }.size)
        assertEquals("KTV必点", theme.theme.value!!.theme_name)

        val week = VMThemeDetail(MultiPlayList.week)
        week.fetchData(quiet)
        assertEquals(14, await("the week's toplist") { week.themeSongList.value }.size)
    }
}
