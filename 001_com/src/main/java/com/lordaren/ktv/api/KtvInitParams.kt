/*
 * Bundles the host info, request provider, image loader and optional logger that KtvSdk.init
 * validates and passes to the SDK's subsystems.
 */
package com.lordaren.ktv.api

data class KtvInitParams(
        val hostInfo: IKAppInfo,
        val appRequestProvider: AppRequestProvider,
        val imageLoader: IKImageLoader,
        var logger: IKLog? = null
)
