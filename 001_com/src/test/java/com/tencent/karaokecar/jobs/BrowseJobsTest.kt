package com.tencent.karaokecar.jobs

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.viewmodel.VMChooseSong
import com.tencent.karaokecar.viewmodel.VMHotRecommend
import com.tencent.karaokecar.viewmodel.VMRecommendTopic
import com.tencent.karaokecar.viewmodel.VMThemeDetail
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home screen: banners, hot singers, a singer's songs. The home and recommend pages: hot songs, singers and themes, banners, the class list, theme and top lists. */
class BrowseJobsTest : AppJobTest() {
    private val quiet = object : ILoadListener {
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showNoneData(string: String) {}
        override fun showLoadError() {}
    }

    @Test
    fun theHomeScreenShowsTheBannersAndHotSingersThenASingersSongs() {
        val home = startFromLauncher()
        val banner = { home.shown("banner_iv").firstOrNull() as ImageView? }
        until("a banner's picture across the pager") { banner()?.let { it.width > 500 && it.drawable != null && it.drawable !is GradientDrawable } == true }
        until("the hot singers") { home.texts("choose_song_hot_singer_tv").firstOrNull() == "陈大海" }
        (home.shown("hot_singer_rv")[0] as ViewGroup).getChildAt(0).performClick()
        until("陈大海's songs") { home.shownTexts().containsAll(listOf("海边的风", "远方")) }
    }

    @Test
    fun hotSongsSingersThemesAndBanners() {
        val hot = VMHotRecommend()
        hot.fetchData()
        val songs = await("hot songs") { hot.songList.value }
        assertEquals(10, songs.size)
        assertEquals("月光河", songs[0].song_name)
        assertEquals("陈大海", await("hot singers") { hot.singerList.value }[0].singer_name)
        hot.fetchHotThemeData()
        assertEquals(6, await("hot themes") { hot.hotTheme.value }.size)

        val home = VMChooseSong()
        home.fetchBannerData()
        assertEquals(listOf("M001", "957"), await("banners") { home.bannerList.value }.map { it.oneid })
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
