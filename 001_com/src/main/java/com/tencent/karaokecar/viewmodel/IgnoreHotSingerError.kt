package com.tencent.karaokecar.viewmodel

/**
 * Empty callback; the error text it receives is ignored.
 */
private object VMHotRecommendFetchHotSingerCallback4 : (String) -> Unit {
    override fun invoke(it: String) {

    }

}
