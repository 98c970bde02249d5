/*
 * Loads one singer's songs for the Paging library, moving forward only. The server cursor
 * nextIndex is kept in the instance and advanced from each response, while the page key only
 * counts pages for nextKey and itemsBefore. The search word is a companion field, so it is shared
 * by all instances.
 */
package com.tencent.karaokecar.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadSingerSong
import com.tencent.karaokecar.repository.bean.SongInfo

class DSSingerSong(val num: Int, val SingerID: String) :
    PagingSource<Int, SongInfo>() {
    /**
     * The request position depends on the order of loads, not on params.key.
     */
    private var nextIndex = 0

    companion object {
        const val TAG = "DSSingerSong"
        var query = ""
    }

    override fun getRefreshKey(state: PagingState<Int, SongInfo>): Int? {

        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SongInfo> {
        // A refresh always counts as page 1, and this function does not touch nextIndex.
        val currentPage = if (params is LoadParams.Refresh) 1 else params.key ?: 1
        val loadSize = params.loadSize
        try {
            val key = currentPage
            LLog.d(TAG, "before currentPage $currentPage  $loadSize")
            val bean: BaseResponeBean<PayloadSingerSong> = RepositorySearch.getSingerSongList(
                nextIndex,
                num,
                query,
                SingerID,
                num
            )
            val data = bean.data
            // The cast throws when data is null, and the exception is returned as LoadResult.Error
            // below.
            nextIndex = (data as PayloadSingerSong).next_index
            val songlist = data.songs
            // A null song list throws here and is also turned into LoadResult.Error.
            LLog.d(TAG, "currentPage $currentPage songs.size ${songlist!!.size} has_more ${data.has_more}")
            // For example, page 3 with num 10 reports 20 items before it.
            return LoadResult.Page(
                data = songlist,
                prevKey = null,
                nextKey = if (data.has_more) key + 1 else null,
                itemsBefore = if (currentPage <= 1) 0 else (currentPage - 1) * num
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * The word is written to the companion field, so it applies to the next load of every
     * instance.
     */
    fun setQueryWord(word: String) {
        query = word
    }
}
