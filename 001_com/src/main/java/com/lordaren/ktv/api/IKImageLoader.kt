package com.lordaren.ktv.api

import android.widget.ImageView

/**
 * The host's image loader, handed in through KtvInitParams.imageLoader.
 */
interface IKImageLoader {
    fun displayImage(url: String?, view: ImageView?)
    fun displayImage(url: String?, view: ImageView?, option: ImageLoaderOption?)
}
