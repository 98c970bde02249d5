/*
 * No-argument callback with an empty invoke, so calling it has no effect.
 */
package com.tencent.karaokecar.viewmodel

private object VMHotRecommendFetchHotSingerCallback2 : () -> Unit {
    override fun invoke() {

    }
}
