/*
 * No-argument callback whose invoke returns at once without any work.
 */
package com.tencent.karaokecar.viewmodel

private object VMHotRecommendFetchHotSingerCallback3 : () -> Unit {
    override fun invoke() {

    }
}
