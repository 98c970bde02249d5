/*
 * Calls the paging sources directly for the word search and the singer lists, uses the
 * VMSearchInfoE245 view model for hot searches, and drives the search page with Steps for the
 * history. page() runs a Refresh load with a load size of 2 and casts the result to Page, so an
 * error result fails the cast. DataSourceSearch.word and the DSSinger filters are static and are
 * set before the source is built.
 */
package com.tencent.karaokecar.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.paging.PagingSource
import com.tencent.karaokecar.R
import com.tencent.karaokecar.repository.DSSinger
import com.tencent.karaokecar.repository.DSSingerSong
import com.tencent.karaokecar.repository.DataSourceSearch
import com.tencent.karaokecar.repository.network.FilterSingerArea
import com.tencent.karaokecar.repository.network.FilterSingerType
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245
import java.io.File
import kotlinx.coroutines.runBlocking
import launch.Steps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Finding songs: by a word, page by page; hot searches; singers by area and type, then a singer's songs; the history of words. */
class SearchJobsTest : AppJobTest() {

    /**
     * Refresh load with the given key, load size 2 and placeholders off, run blocking; an Error or
     * Invalid result throws ClassCastException here.
     */
    private fun <K : Any, V : Any> PagingSource<K, V>.page(key: K?) =
        runBlocking { load(PagingSource.LoadParams.Refresh(key, 2, false)) } as PagingSource.LoadResult.Page<K, V>

    @Test
    fun wordSearchGivesTheSongsPageByPage() { // the first page as shown: ScreenJobsTest's search
        DataSourceSearch.word = "river"
        val search = DataSourceSearch(2) {}
        val first = search.page(null)
        // The first page comes from a null key, and the next page is keyed 2.
        assertEquals(2, first.nextKey)

        val second = search.page(first.nextKey)
        assertEquals(listOf("Highway Star"), second.data.map { it.song!!.song_name })
        // A null nextKey tells Paging there are no more pages.
        assertNull("the last page", second.nextKey)
    }

    @Test
    fun emptySearchPageShowsHotSingersThenHotSongs() {
        val search = VMSearchInfoE245(10)
        search.fetchSearchData()
        // Waits until more than 3 rows are present, so the indexes used below exist.
        val rows = await("hot searches") { search.searchData.value?.takeIf { it.size > 3 } }
        assertEquals(6, rows[1].singers!!.size)
        assertEquals("月光河", rows[3].song!!.song_name)
        // 19 rows in all.
        assertEquals(2 + 1 + 16, rows.size)
    }

    @Test
    fun singersByAreaAndTypeThenASingersSongs() {
        DSSinger.filter_singer_area = FilterSingerArea.EuropeAndAmerica.num
        DSSinger.filter_singer_type = FilterSingerType.Group.num
        // The filters are read from the static fields set above, so they must be set before this
        // load.
        val singers = DSSinger(10) {}.page(null).data
        assertEquals(listOf("Moon River Band"), singers.map { it.singer_name })

        // The songs are listed for the singer_id of the first singer found.
        val songs = DSSingerSong(10, singers[0].singer_id).page(null).data
        assertEquals(listOf("River Song", "Highway Star"), songs.map { it.song_name })
    }

    @Test
    fun searchHistoryIsSavedNewestFirstAndCleared() {
        val home = startApp()
        val user = Steps(home, File("target/search-jobs"))
        shown(home, R.id.search_tv) // the home screen
        // each word searched with the search key, then back home and to the search page again
        user.perform("click:search_tv;text:etSpellInput=river;ime:etSpellInput;text:etSpellInput=月光;ime:etSpellInput;click:icon_back;click:search_tv")
        // Null when llhistory is missing or not shown; otherwise the texts of all its TextViews in
        // view order.
        val words = { home.findViewById<ViewGroup>(R.id.llhistory)?.takeIf { it.isShown }?.allViews?.filterIsInstance<TextView>()?.map { it.text.toString() }?.toList() }
        until("the history row, newest first") { words() == listOf("月光", "river") }

        // historyDel opens the clear prompt, and 清空 confirms it.
        user.perform("click:historyDel;tap:清空")
        // The history row is gone while etSpellInput stays shown, proving the search page is still
        // open.
        until("the history row gone from the search page") { words() == null && home.findViewById<View>(R.id.etSpellInput).isShown }
    }
}
