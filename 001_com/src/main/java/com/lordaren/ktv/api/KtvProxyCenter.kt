/*
 * Holds the host's image loader for SDK-wide access; KtvSdk stores it during init.
 */
package com.lordaren.ktv.api

object KtvProxyCenter {

    var imageLoader: IKImageLoader? = null
        /**
         * The renamed JVM getter keeps it from clashing with the explicit getImageLoader(), which
         * would otherwise compile to the same JVM signature.
         */
        @JvmName("imageLoaderValue") get
        private set

    fun setImageLoader(imageLoader: IKImageLoader?) {
        KtvProxyCenter.imageLoader = imageLoader
    }

    fun getImageLoader() = imageLoader
}
