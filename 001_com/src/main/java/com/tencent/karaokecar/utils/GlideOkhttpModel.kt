/*
 * Makes Glide load URLs through an OkHttp client with larger limits; the @GlideModule annotation
 * lets Glide's annotation processor find this module.
 */
package com.tencent.karaokecar.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

@GlideModule
class GlideOkhttpModel :AppGlideModule(){
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        val dispatcher = Dispatcher().apply {
            // Raises OkHttp's default of 5 concurrent requests per host, so many images from one
            // host load in parallel.
            maxRequestsPerHost = 20
        }
        // Keeps up to 20 idle connections, each for one minute.
        val pool = ConnectionPool(20,1,TimeUnit.MINUTES)
        val client = OkHttpClient.Builder().dispatcher(dispatcher).connectionPool(pool).build()
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
