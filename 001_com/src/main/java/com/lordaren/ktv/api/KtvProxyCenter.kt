package com.lordaren.ktv.api

object KtvProxyCenter {

    private var imageLoader: IKImageLoader? = null

    fun setImageLoader(imageLoader: IKImageLoader?) {
        KtvProxyCenter.imageLoader = imageLoader
    }

    /**
     * Null until KtvSdk.init stores the host's loader.
     */
    fun getImageLoader() = imageLoader
}
