/*
 * Base view model for paged lists grouped by category. Subclasses supply a category flow and a
 * page loader, and the base turns both into LoadState flows in viewModelScope. A category key and
 * a page index are combined, and each pair starts loadPage with a query size of 30. Loaded pages
 * build up in items, which is cleared first whenever the page index is 0. The latest page is kept
 * in pageState.
 */
package com.lordaren.ktv.plugin.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordaren.ktv.common.flow.LoadState
import com.lordaren.ktv.common.flow.asLoadStateFlow
import com.lordaren.ktv.common.flow.dataOrNull
import com.lordaren.ktv.log.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlin.math.ceil

/**
 * 通用分页组件
 */
abstract class PageListViewModel<C, T> : ViewModel() {
    private val logTag = "PageListVM-${this::class.java.simpleName}"

    /**
     * The lazy delegate delays the call to the abstract createCategoryFlow until first access,
     * rather than making it during base-class construction.
     */
    val pagedResults: StateFlow<LoadState<CategoryListState<C>>> by lazy {
        createCategoryFlow().asLoadStateFlow(viewModelScope)
    }

    private val categoryKeyFlow = MutableStateFlow<Any>("")
    private val categoryKeyState = categoryKeyFlow.asStateFlow()

    /**
     * 当前分类下标
     */
    private val itemIndex = MutableStateFlow(0)

    /**
     * 当前第几页
     */
    private val pageIndex = MutableStateFlow(0)
    private val pageIndexState = pageIndex.asStateFlow()

    /**
     * 展示数据
     */
    val items = mutableListOf<T>()

    abstract val pageSize: Int

    /**
     * 单次请求个数，30个
     */
    protected val pageQuerySize: Int
        get() = 30

    private var pageState: PageListState<T>? = null

    private var useDelay = false

    private val pageResultFlow: StateFlow<LoadState<PageListState<T>>> = categoryKeyFlow
        .combine(pageIndex) { categoryKey, index -> Pair(categoryKey, index) }
        .debounce(if (useDelay) 500L else 1L)
        .transformLatest { pair ->
            Logger.info(
                logTag,
                "createContentLoader categoryKey: ${pair.first}, pageIndex:${pair.second}, pageSize: $pageSize, pageQuerySize: $pageQuerySize, currCategory: $currentItem"
            )
            emitAll(loadPage(pair.first, pair.second, pageQuerySize).map { state ->
                if (pageIndex.value == 0) {
                    items.clear()
                }
                items.addAll(state.dataList)
                // 没有更多时按已加载条数计算总页数
                if (!state.hasMore) {
                    // Example: 45 items loaded with a pageSize of 20 gives ceil(2.25) = 3. Here
                    // total becomes a page count, not an item count.
                    state.total = ceil(items.size.toFloat() / pageSize * 1.0).toInt()
                }
                pageState = state
                state
            })
        }
        .asLoadStateFlow(viewModelScope)

    /**
     * Null until categories have loaded, or when itemIndex is outside the category list.
     */
    private val currentItem: C?
        get() = pagedResults.value.dataOrNull()?.dataList?.getOrNull(itemIndex.value)

    abstract fun createCategoryFlow(): Flow<CategoryListState<C>>

    abstract fun loadPage(
        categoryKey: Any,
        pageIndex: Int,
        pageQuerySize: Int
    ): Flow<PageListState<T>>

}
