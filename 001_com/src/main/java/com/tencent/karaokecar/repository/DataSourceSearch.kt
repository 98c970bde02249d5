/*
 * Pages search results for the query held in the companion object. Each load requests one page,
 * and the first page also asks for singers. The page becomes a list of SearchData rows: an
 * optional singer row, an empty row before the songs, then one row per song. The companion fields
 * are shared by every instance, so the word and isNewWord set before a refresh decide what the
 * next source loads.
 */
package com.tencent.karaokecar.repository

import androidx.paging.PagingState

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.PayloadSingerSong
import com.tencent.karaokecar.repository.bean.SearchData
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.network.ContentFlag
import com.tencent.karaokecar.repository.network.FilterSingerArea
import com.tencent.karaokecar.repository.network.FilterSingerType
import com.tencent.karaokecar.viewmodel.checkUpdateAppToken

class DataSourceSearch(val num: Int,  val setPageKey: (Int) -> Unit) : androidx.paging.PagingSource<Int, SearchData>() {
    companion object {
        var word: String = ""
        var isNewWord = true
        var hasSinger : Boolean = true
        var hasMore : Boolean = true   //是否还有更多数据
    }

    /**
     * Right after a new word, this returns null once and clears the flag, so the refresh starts
     * again at page 1 instead of the old anchor page.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchData>): Int? {
        if(isNewWord) {
            isNewWord = false
            return null
        }

        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own number from a neighbour key: a prevKey of 2 gives 3,
            // and if there is no prevKey a nextKey of 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    suspend fun GetSingerInfo(singers : MutableList<SingerInfo>) : MutableList<PayloadSingerSong>{
        val songhscHack = mutableListOf<PayloadSingerSong>()
        // Only the first six singers at most are queried, one request each, and each singer's
        // total_num is filled in place.
        var size = 6
        if(singers.size < size) {
            size = singers.size
        }

        for (i in 0 until size) {
            val responeP = RepositorySearch.getSingerSongList(index = 0, pageNum = 1, query = "",
                singerID = singers[i].singer_id, startPage = 1)
            responeP.data?.apply {
                singers[i].total_num = total_num;
            }
        }

        return songhscHack
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchData> {

        try {
            val currentPage = params.key ?: 1
            val pageSize = params.loadSize

            checkUpdateAppToken(false);
            var flag = ContentFlag.song.num
            
            // Song results are always requested, and the singer bit is added only for page 1.
            flag = if (currentPage == 1) 
                flag or ContentFlag.singer.num  //搜索结果包含歌手 歌曲 
            else
                flag   //后面翻页就只有音乐

            // Reports the requested page number to the owner before the network call.
            setPageKey(currentPage);

            LLog.d("DataSourceSearch", "before currentPage ${currentPage}  ${pageSize} word ${word}")
            // The request uses num as its page size, not loadSize, which is only logged, and the
            // itemsBefore maths depends on this; if data is null, the exception thrown is caught
            // below.
            val searchList = RepositorySearch.getSearchList(num, currentPage, FilterSingerArea.All.num, FilterSingerType.All.num, flag , word).data!!;
            if(searchList.songs != null)
                LLog.d("DataSourceSearch", "currentPage ${currentPage} songs.size ${searchList.songs?.size} has_more ${searchList!!.has_more}")

            val rspongList = mutableListOf<SearchData>()

            if (currentPage == 1) {
                if(searchList.singers != null) {
                    rspongList.add(SearchData(singers = searchList.singers))
                    hasSinger = true;
                }
                else
                    hasSinger = false;
                if(searchList.songs != null) {
                    // An empty SearchData row is added before the songs only when some songs came
                    // back.
                    if(searchList.songs!!.size > 0)
                        rspongList.add(SearchData())
                }
            }

            if(searchList.songs != null) {
                for(song in searchList.songs!!) {
                    rspongList.add(SearchData(song))
                }
            }

            var prevKey: Int?
            if(currentPage == 1)
                prevKey = null
            else
                prevKey = currentPage -1;

            LLog.d("DataSourceSearch", "after end ${prevKey}  ${prevKey}")
            // With num 20 and a singer row, page 1 holds 22 rows, so page 3 starts at (3-1)*20+2 =
            // 42.
            var dataOffset = if(hasSinger) 2  else 1
            hasMore = searchList.has_more
            return LoadResult.Page(
                data = rspongList,
                prevKey = prevKey,
                nextKey = if(hasMore) currentPage + 1 else null,
                itemsBefore = if( currentPage > 1)
                    (currentPage - 1) * num + dataOffset
                else
                    0,
            )
        } catch (e: Exception) {
            // Any exception becomes a LoadResult.Error, including a missing response body, so
            // Paging reports a load error instead of the call throwing.
            LLog.d("DataSourceSearch", "exception ${e} ")
            return LoadResult.Error(e)
        }
    }
}
