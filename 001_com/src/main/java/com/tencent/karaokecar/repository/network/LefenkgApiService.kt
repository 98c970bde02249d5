package com.tencent.karaokecar.repository.network

import com.lordaren.ktv.network.ServerHost
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.karaokecar.repository.bean.LeAppToken
import com.tencent.karaokecar.repository.bean.LeBuyMicInfo
import com.tencent.karaokecar.repository.bean.MqttInfo
import com.tencent.karaokecar.repository.bean.NewDevice
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The car maker's server: the app token, the device opened for a user, the MQTT broker the phone link
 * uses, and where to buy a mic.
 */
interface LefenkgApiService {

    @GET("api/v1/app_token")
    suspend fun getAppToken(@Query("force") forceToRefresh: Boolean): LeAppToken

    @POST("api/v1/device/{id}")
    suspend fun openDevice(@Path("id") userId: String): NewDevice

    @GET("api/v1/mqtt/{id}")
    suspend fun getMqttInfo(@Path("id") userId: String): MqttInfo

    @GET("api/v1/buy_mic")
    suspend fun getBuyMicInfo(@Query("model") model: String): LeBuyMicInfo

    companion object {
        const val BASE_URL = "https://api.lefenkg.example/"

        private val services = ConcurrentHashMap<String, LefenkgApiService>()

        /** One service a base URL (the setting may point it elsewhere). */
        fun create(): LefenkgApiService = ServerHost.of(BASE_URL).let { base ->
            services.getOrPut(base) {
                Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                    .build()
                    .create(LefenkgApiService::class.java)
            }
        }
    }
}
