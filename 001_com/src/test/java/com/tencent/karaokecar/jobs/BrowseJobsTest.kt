/*
 * Checks the browsing data paths against the local server through their view models: hot songs and
 * themes, the class list, a theme's songs and the weekly top list. It also binds list adapter rows
 * using a queue view model that is never observed. It detaches and reattaches the top list and
 * covers fragments to check that their data is loaded once. Waits go through await and until from
 * AppJobTest, which run the main looper.
 */
package com.tencent.karaokecar.jobs

import android.widget.FrameLayout
import com.tencent.karaokecar.adapter.ChooseSongHotSongAdapter
import com.tencent.karaokecar.adapter.RecordAdapter
import com.tencent.karaokecar.fragment.ChooseSongTopListFragment
import com.tencent.karaokecar.fragment.CoverSingFragment
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.viewmodel.VMHotRecommend
import com.tencent.karaokecar.viewmodel.VMRecommendTopic
import com.tencent.karaokecar.viewmodel.VMThemeDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The home and recommend pages: hot songs and themes, the class list, theme and top lists. */
class BrowseJobsTest : AppJobTest() {
    /**
     * A no-op load listener for the fetchData calls that need one; the tests read their results
     * from the view models instead.
     */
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
        // The server's list size and first title are checked directly.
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

        // MultiPlayList.themeSong is a shared object; its id is set to the first theme of the
        // second class, 场景, before VMThemeDetail is made from it.
        MultiPlayList.themeSong.id = classes[1].themes[0].theme_id.toString()
        val theme = VMThemeDetail(MultiPlayList.themeSong)
        theme.fetchData(quiet)
        assertEquals(5, await("theme songs") { theme.themeSongList.value }.size)
        assertEquals("KTV必点", theme.theme.value!!.theme_name)

        val week = VMThemeDetail(MultiPlayList.week)
        week.fetchData(quiet)
        assertEquals(14, await("the week's toplist") { week.themeSongList.value }.size)
    }

    @Test
    fun rowsBoundBeforeTheQueueLoads() {
        val main = startApp()
        // fragments lists each parent before its children, so first() is a top-level fragment,
        // used here as the lifecycle owner.
        val owner = fragments(main.supportFragmentManager).first()
        val queue = VMKSongList() // not observed: its songs stay null
        val hot = VMHotRecommend().apply { fetchData() }
        val songs = await("hot songs") { hot.songList.value }
        val tap = object : OnClickAction<SongInfo> { override fun onAction(a: Int, p: Int, b: SongInfo, c: CommonCallback<Boolean>?) {} }
        val hotRows = ChooseSongHotSongAdapter(owner, main, queue, tap).apply { songInfoList = songs }
        val hotRow = hotRows.onCreateViewHolder(FrameLayout(main), 0)
        // Binding position 1 must show songs[1], which is checked through the row's data binding.
        hotRows.onBindViewHolder(hotRow, 1)
        assertEquals(songs[1].song_name, hotRow.binding.songInfo?.song_name)

        val records = RecordAdapter(owner, main, queue, VMCollection(), object : OnClickAction<PriviNixRecord> {
            override fun onAction(a: Int, p: Int, b: PriviNixRecord, c: CommonCallback<Boolean>?) {} })
        // The arguments are positional; the third is the song name the row shows.
        records.priviNixRecords = listOf(PriviNixRecord("M003", "", "海边的风", "", "S002", "陈大海", false, true, false, 0, 0))
        val recordRow = records.onCreateItemViewHolder(FrameLayout(main), 0)
        records.onBindItemViewHolder(recordRow, 0)
        assertEquals("海边的风", recordRow.binding.priviNixRecord?.songName)
    }

    @Test
    fun aTopListShownAgainListsItsSongsOnce() {
        val fm = startApp().supportFragmentManager
        val top = ChooseSongTopListFragment.newInstance(MultiPlayList.week)
        fm.beginTransaction().add(android.R.id.content, top).commitNow()
        // Waits for at least five songs before the view is torn down.
        until("the week's first songs") { top.adapter.songInfoList.size >= 5 }
        fm.beginTransaction().detach(top).commitNow()
        fm.beginTransaction().attach(top).commitNow() // its view made again
        until("shown again") { top.adapter.itemCount > 0 }
        // There must be exactly five songs after the view is made again; a doubled 10 would mean
        // the list was loaded twice.
        assertEquals(5, top.adapter.songInfoList.size)
    }

    @Test
    fun theCoversPageMadeTwiceReloadsOnceAtTheSignIn() {
        val fm = startApp().supportFragmentManager
        val covers = CoverSingFragment.newInstance()
        fm.beginTransaction().add(android.R.id.content, covers).commitNow()
        fm.beginTransaction().detach(covers).commitNow()
        fm.beginTransaction().attach(covers).commitNow() // its view made again
        // The sign-in comes after the view was made twice, so both views could react to it.
        signIn()
        until("the covers loaded") { covers.adapter.productList.isNotEmpty() }
        // Counting the showLoading log lines under the fragment's tag shows the reload ran once.
        assertEquals(1, ShadowLog.getLogsForTag("CoverSingFragment").count { it.msg == "showLoading" })
    }
}
