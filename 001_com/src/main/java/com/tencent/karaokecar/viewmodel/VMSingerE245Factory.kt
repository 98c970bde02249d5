package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds VMSingerE245 with the page size its screen asks for.
 */
class VMSingerE245Factory(val num: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VMSingerE245(num) as T
    }
}
