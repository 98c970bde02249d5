package com.tencent.karaokecar.interfaces

import android.content.res.Configuration

/**
 * 配置改变的时候回调
 */
interface IConfigurationChanged {
    /**
     * 屏幕与语言改变的时候
     */
    fun onConfigurationChange(newConfig: Configuration)
}
