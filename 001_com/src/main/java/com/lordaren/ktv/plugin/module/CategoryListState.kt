/*
 * Wraps one loaded category list. toString prints only the list size, not the items.
 */
package com.lordaren.ktv.plugin.module

data class CategoryListState<T>(val dataList: List<T>) {
    override fun toString(): String {
        return "CategoryListState(dataList=${dataList.size})"
    }
}
