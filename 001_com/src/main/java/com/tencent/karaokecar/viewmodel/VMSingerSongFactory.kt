/*
 * Creates a VMSingerSong with the singer ID and listener held by the factory. It ignores
 * modelClass and extras and returns that instance cast to T.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class VMSingerSongFactory(val singerID: String, var loadingListener: LoadingListener) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return VMSingerSong(singerID, loadingListener) as T
    }
}
