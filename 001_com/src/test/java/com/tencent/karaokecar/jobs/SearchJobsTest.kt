package com.tencent.karaokecar.jobs

import androidx.paging.PagingSource
import com.tencent.karaokecar.repository.DSSinger
import com.tencent.karaokecar.repository.DSSingerSong
import com.tencent.karaokecar.repository.DataSourceSearch
import com.tencent.karaokecar.repository.network.FilterSingerArea
import com.tencent.karaokecar.repository.network.FilterSingerType
import com.tencent.karaokecar.repository.storage.entity.SearchHistory
import com.tencent.karaokecar.viewmodel.VMSearchHistory
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Finding songs: by a word, page by page; hot searches; singers by area and type, then a singer's songs; the history of words. */
class SearchJobsTest : AppJobTest() {

    private fun <K : Any, V : Any> PagingSource<K, V>.page(key: K?) =
        runBlocking { load(PagingSource.LoadParams.Refresh(key, 2, false)) } as PagingSource.LoadResult.Page<K, V>

    @Test
    fun wordSearchGivesTheSongsPageByPage() { // the first page as shown: ScreenJobsTest's search
        DataSourceSearch.word = "river"
        val search = DataSourceSearch(2) {}
        val first = search.page(null)
        assertEquals(2, first.nextKey)

        val second = search.page(first.nextKey)
        assertEquals(listOf("Highway Star"), second.data.map { it.song!!.song_name })
        assertNull("the last page", second.nextKey)
    }

    @Test
    fun emptySearchPageShowsHotSingersThenHotSongs() {
        val search = VMSearchInfoE245(10)
        search.fetchSearchData()
        val rows = await("hot searches") { search.searchData.value?.takeIf { it.size > 3 } }
        assertEquals(6, rows[1].singers!!.size)
        assertEquals("月光河", rows[3].song!!.song_name)
        assertEquals(2 + 1 + 16, rows.size)
    }

    @Test
    fun singersByAreaAndTypeThenASingersSongs() {
        DSSinger.filter_singer_area = FilterSingerArea.EuropeAndAmerica.num
        DSSinger.filter_singer_type = FilterSingerType.Group.num
        val singers = DSSinger(10) {}.page(null).data
        assertEquals(listOf("Moon River Band"), singers.map { it.singer_name })

        val songs = DSSingerSong(10, singers[0].singer_id).page(null).data
        assertEquals(listOf("River Song", "Highway Star"), songs.map { it.song_name })
    }

    @Test
    fun searchHistoryIsSavedNewestFirstAndCleared() {
        val vm = VMSearchHistory()
        vm.historys.observeForever {}
        vm.insertSearchHistory(SearchHistory("river", 1))
        vm.insertSearchHistory(SearchHistory("月光", 2))
        until("two words") { vm.historys.value?.size == 2 }
        assertEquals(listOf("月光", "river"), vm.historys.value!!.map { it.searchText })

        vm.deleteAllSearchHistory()
        until("cleared") { vm.historys.value?.isEmpty() == true }
    }
}
