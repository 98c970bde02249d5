/*
 * No-argument callback whose invoke body is empty, so calling it changes nothing.
 */
package com.tencent.karaokecar.viewmodel

private object VMHotRecommendFetchHotSingerCallback1 : () -> Unit {
    override fun invoke() {

    }
}
