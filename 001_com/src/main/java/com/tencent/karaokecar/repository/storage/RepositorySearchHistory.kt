/*
 * Wraps the search-history DAO: a live flow of all entries, plus suspend calls that read, insert
 * or delete everything on the IO dispatcher.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.storage.dao.DAOSearchHistory
import com.tencent.karaokecar.repository.storage.entity.SearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class RepositorySearchHistory(private val dao: DAOSearchHistory) {
    /**
     * Taken from the DAO once, when the repository is built; unlike the methods below, it is not
     * moved onto the IO dispatcher here.
     */
    val historys: Flow<List<SearchHistory>> = dao.getAllFlow()
    suspend fun getSearchHistory() =
        withContext(Dispatchers.IO) { dao.getAll() }

    suspend fun insertSearchHistory(element: SearchHistory): Unit =
        withContext(Dispatchers.IO) {
            dao.insert(element)
        }

    suspend fun deleteAllSearchHistory(): Unit =
        withContext(Dispatchers.IO) { dao.deleteAll() }
}
