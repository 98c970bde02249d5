/*
 * Declares the Retrofit endpoints for the music backend and builds cached clients to call them.
 * Each suspend method posts a caller-built RequestBody or MultipartBody to a path from
 * MusicApiConstant, except one GET. Moshi decodes the JSON reply, mostly into a BaseResponeBean
 * wrapper. Callers get an instance from create, createNoInterceptorHeader or createUploader: each
 * picks a production or test base by KtvSdk.isProductEnv() and goes through getRetrofit, which
 * keeps one Retrofit per base and header flag. The flag decides whether addHeaderInfo stamps
 * shared headers, read from CommonConfig and KtvSdk on every request.
 */
package com.tencent.karaokecar.repository.network

import com.le.log.LLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.AppToken
import com.tencent.karaokecar.repository.bean.BannerData
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.ClassListData
import com.tencent.karaokecar.repository.bean.CoverSingData
import com.tencent.karaokecar.repository.bean.ExchangeCDKeyRes
import com.tencent.karaokecar.repository.bean.MulitPlayListData
import com.tencent.karaokecar.repository.bean.PayloadCollection
import com.tencent.karaokecar.repository.bean.PayloadCollectionStatus
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.bean.PayloadSearch
import com.tencent.karaokecar.repository.bean.PayloadSingerSong
import com.tencent.karaokecar.repository.bean.QMusicBean
import com.tencent.karaokecar.repository.bean.QRCode
import com.tencent.karaokecar.repository.bean.QRCodeState
import com.tencent.karaokecar.repository.bean.ResponseGetCollection
import com.tencent.karaokecar.repository.bean.ResponseRefreshToken
import com.tencent.karaokecar.repository.bean.SongInfoBatch
import com.tencent.karaokecar.repository.bean.SongPlayDetail
import com.tencent.karaokecar.repository.bean.ThemeData
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.bean.UgcData
import com.tencent.karaokecar.repository.bean.UploadResInfo
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.repository.bean.VipProduct
import com.lordaren.ktv.api.KtvSdk
import com.lordaren.ktv.network.ServerHost

import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Non-2xx responses throw Retrofit's HttpException, and so does an empty body.
 */
interface MusicApiService {
    @POST(MusicApiConstant.TOP_LIST)
    suspend fun PostTopList(@Body body: RequestBody): BaseResponeBean<ThemeData>

    @POST(MusicApiConstant.BANNER)
    suspend fun PostBanner(@Body body: RequestBody): BaseResponeBean<BannerData>

    @POST(MusicApiConstant.MULTI_PLAY_LIST)
    suspend fun PostMultiPlayList(@Body body: RequestBody): BaseResponeBean<MulitPlayListData>

    @POST(MusicApiConstant.ClASS_LIST)
    suspend fun PostClassList(@Body body: RequestBody): BaseResponeBean<ClassListData>

    @POST(MusicApiConstant.PLAYLIST_HOT)
    suspend fun postHotRecommend(@Body body: RequestBody): BaseResponeBean<PayloadHotRecommend>

    @POST(MusicApiConstant.GET_RECOM_WORK)
    suspend fun postCoverSing(@Body body: RequestBody): BaseResponeBean<CoverSingData>

    /**
     * Decodes straight into ResponseRefreshToken rather than inside BaseResponeBean, so the
     * reply's shape follows that type alone.
     */
    @POST(MusicApiConstant.REFRESHTOKEN)
    suspend fun postRefreshToken(@Body body: RequestBody): ResponseRefreshToken

    /**
     * These fixed headers are applied first; on a create() or createUploader() instance
     * addHeaderInfo then replaces them through header(), so Device-ID becomes KtvSdk.sdkImei. They
     * reach the server unchanged only through createNoInterceptorHeader.
     */
    @Headers(
        "User-Agent: karaokele", "Content-Type: application/json", "Device-ID: 23"
    )
    /**
     * Shares its path with postGetCollectionList below; this variant adds fixed headers and
     * decodes into ResponseGetCollection instead of a wrapped payload.
     */
    @POST(MusicApiConstant.GETCOLLECTION)
    suspend fun postGetCollection(@Body body: RequestBody): ResponseGetCollection

    @Headers(
        "User-Agent: karaokele", "Content-Type: application/json", "Device-ID: 23"
    )
    @POST(MusicApiConstant.ADDCOLLECTION)
    suspend fun postAddCollection(@Body body: RequestBody): BaseResponeBean<PayloadCollectionStatus>

    @Headers(
        "User-Agent: karaokele", "Content-Type: application/json", "Device-ID: 23"
    )
    @POST(MusicApiConstant.DELCOLLECTION)
    suspend fun postDeleteCollection(@Body body: RequestBody): BaseResponeBean<PayloadCollectionStatus>

    @Headers(
        "User-Agent: karaokele", "Content-Type: application/json", "Device-ID: 23"
    )
    @POST(MusicApiConstant.SEARCH)
    suspend fun postSearch(@Body body: RequestBody): BaseResponeBean<PayloadSearch>

    @Headers(
        "User-Agent: karaokele", "Content-Type: application/json", "Device-ID: 23"
    )
    @POST(MusicApiConstant.SEARCHSINGER)
    suspend fun postSingerSong(@Body body: RequestBody): BaseResponeBean<PayloadSingerSong>

    @Headers(
        "User-Agent: karaokele", "Content-Type: application/json", "Device-ID: 23"
    )
    @POST(MusicApiConstant.SONGINFOBATCH)
    suspend fun postSongInfoBatch(@Body body: RequestBody): BaseResponeBean<SongInfoBatch>

    /**
     * Returns QRCode unwrapped; postQRCodeState below uses a separate path and returns its own
     * unwrapped type.
     */
    @POST(MusicApiConstant.GET_LOGIN_QRCODE)
    suspend fun postLoginQRCode(@Body body: RequestBody): QRCode

    @POST(MusicApiConstant.QUERY_QR_STATE)
    suspend fun postQRCodeState(@Body body: RequestBody): QRCodeState

    @POST(MusicApiConstant.GET_USER_WORK)
    suspend fun postUserWork(@Body body: RequestBody): BaseResponeBean<UgcData>

    @POST(MusicApiConstant.GET_WORK_INFO)
    suspend fun postWorkInfo(@Body body: RequestBody): BaseResponeBean<Ugc>

    @POST(MusicApiConstant.Q_MUSIC)
    suspend fun postQMusic(@Body body: RequestBody): BaseResponeBean<QMusicBean>

    @POST(MusicApiConstant.GET_USER_INFO)
    suspend fun PostUserInfo(@Body body: RequestBody): BaseResponeBean<UserInfo>

    @POST(MusicApiConstant.GET_SONG_URL)
    suspend fun postGetSongUrl(@Body body: RequestBody): BaseResponeBean<SongPlayDetail>

    @POST(MusicApiConstant.GET_LYRIC_URL)
    suspend fun postGetLyricUrl(@Body body: RequestBody): BaseResponeBean<AccompanyLyric>

    @POST(MusicApiConstant.EXCHANGE_CDKEY)
    suspend fun postExchangeCDKey(@Body body: RequestBody): BaseResponeBean<ExchangeCDKeyRes>

    /**
     * The path lives on the upload hosts, so this is meant to be reached through createUploader;
     * on the other instances it resolves against the API host.
     */
    @POST(MusicApiConstant.UGC_UPLOAD_FILE)
    suspend fun postUploadAudioFile(@Body parts: MultipartBody): BaseResponeBean<UploadResInfo>

    @POST(MusicApiConstant.THEME_SONGS)
    suspend fun postThemeSongs(@Body body: RequestBody): BaseResponeBean<ThemeData>

    /**
     * Overload without explicit headers; it relies on whatever the chosen client adds.
     */
    @POST(MusicApiConstant.GET_VIP_PRODUCT)
    suspend fun postGetVipProduct(@Body body: RequestBody): BaseResponeBean<VipProduct>

    /**
     * Same name, different path, with token and app ID passed per call. On a create() instance
     * addHeaderInfo overwrites both with CommonConfig.appToken and its fixed app ID, so these
     * arguments survive only through createNoInterceptorHeader.
     */
    @POST(MusicApiConstant.GET_VIP_PRODUCT_DIR)
    suspend fun postGetVipProduct(
        @retrofit2.http.Header("X-Open-Access-Token") accessToken: String,
        @retrofit2.http.Header("X-Open-App-ID") appID: String,
        @Body body: RequestBody
    ): BaseResponeBean<VipProduct>

    /**
     * The only GET; it sends no body, so the request carries nothing beyond its URL and headers.
     */
    @GET(MusicApiConstant.GET_VIP_INFO)
    suspend fun getVipInfo(): BaseResponeBean<VipInfo>

    /**
     * Same path as postGetCollection but without fixed headers, decoding into
     * BaseResponeBean<PayloadCollection>.
     */
    @POST(MusicApiConstant.GETCOLLECTION)
    suspend fun postGetCollectionList(@Body body: RequestBody): BaseResponeBean<PayloadCollection>

    /**
     * Sends a multipart form rather than JSON and returns AppToken unwrapped.
     */
    @POST(MusicApiConstant.Get_APP_TOKEN)
    suspend fun postGetAppToken(@Body parts: MultipartBody): AppToken

    companion object {
        /**
         * Built Retrofit instances keyed by base URL plus header flag, so each combination builds
         * its OkHttp client, dispatcher and pool once; the concurrent map lets the factories run
         * on several threads.
         */
        private val retrofitMap = ConcurrentSkipListMap<String, Retrofit>()
        /**
         * One Moshi shared by every converter; KotlinJsonAdapterFactory reads Kotlin classes by
         * reflection, so constructor defaults and nullability of the beans are honoured.
         */
        private val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        /**
         * Runs only on a cache miss in getRetrofit; the header flag chooses between the client
         * with addHeaderInfo and the bare one.
         */
        private fun createRetrofit(base_url: String, header: Boolean = true): Retrofit {
            return Retrofit.Builder()
                .baseUrl(base_url)
                .client(if (header) getOkHttpClient() else getOkHttpClientNotHeader())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
        }

        /**
         * Rewrites every outgoing request of the header client. header() replaces an existing
         * value of the same name, so annotation and parameter headers lose to these. Values are
         * read per request, so a new CommonConfig.appToken or clientIP applies to the next call
         * without rebuilding any client.
         */
        private val addHeaderInfo = Interceptor {
            val request = it.request().newBuilder()
                .header("User-Agent", "karaokele")
                .header("Content-Type", "application/json")
                .header("Device-ID", KtvSdk.sdkImei)
                .header("X-Open-Access-Token", CommonConfig.appToken)
                .header("X-Open-App-ID", "YOUR_APP_ID")
                .header("Client-IP",CommonConfig.clientIP)
                .build()
            // The token itself is never logged, only whether it is empty; the device ID and client
            // IP are logged as they are.
            LLog.d("MusicApiService", "appToken " + if (CommonConfig.appToken.isEmpty()) "empty" else "***")
            LLog.d("MusicApiService", "Device-ID " + KtvSdk.sdkImei)
            LLog.d("MusicApiService", "KTV_SDK_APP_ID YOUR_APP_ID")
            LLog.d("MusicApiService", "client " + CommonConfig.clientIP)
            it.proceed(request)
        }

        /**
         * One resolver instance shared by both client kinds.
         */
        private val dns = TimeOutDns()

        // HEADERS level logs request and response lines and headers, never bodies.
        // redactHeader masks the token header wherever it is visible to this interceptor.
        private fun getLoggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor { message ->
                LLog.i("MusicApiService-1.0.20250617.0115", message)
            }.apply {
                setLevel(HttpLoggingInterceptor.Level.HEADERS)
                redactHeader("X-Open-Access-Token")
            }
        }

        /**
         * Built once per cached Retrofit, so each base with headers gets its own dispatcher and
         * pool. Interceptors run in the order added, so logging sits outside addHeaderInfo and
         * logs the request before the shared headers are stamped.
         */
        private fun getOkHttpClient(): OkHttpClient {
            val maxRequests = 20 // 最大并行请求数
            val keepAliveMinutes = 5L // 连接存活时间
            val dispatcher = Dispatcher().apply {
                // Only the per-host limit is raised to 20; the dispatcher-wide limit keeps
                // OkHttp's default.
                maxRequestsPerHost = maxRequests // 每个主机最大请求数
            }

            // Keeps at most 20 idle connections, each evicted after 5 unused minutes.
            val connectionPool = ConnectionPool(
                maxRequests, // 最大空闲连接数
                keepAliveMinutes,
                TimeUnit.MINUTES
            )
            // Only the connect timeout is shortened to 2 seconds; read and write timeouts keep
            // OkHttp's defaults.
            return OkHttpClient.Builder()
                .dispatcher(dispatcher)               // 设置并发请求数
                .connectionPool(connectionPool)       // 设置连接池
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(addHeaderInfo)
                .connectTimeout(2, TimeUnit.SECONDS) // 连接超时时间
                .dns(dns)
                .build()
        }

        /**
         * Uses OkHttp's default dispatcher and pool and no header interceptor, so requests carry
         * only annotation and parameter headers.
         */
        private fun getOkHttpClientNotHeader(): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .connectTimeout(2, TimeUnit.SECONDS) // 连接超时时间
                .dns(dns)
                .build()
        }

        /**
         * The environment is checked on every call. In production this caches under the
         * ServerHost.of value of BASE_URL_SD plus "true"; later calls reuse that Retrofit and only
         * build a new service proxy.
         */
        fun create(): MusicApiService {
            return getRetrofit(
                if (KtvSdk.isProductEnv()) MusicApiConstant.BASE_URL_SD else MusicApiConstant.BASE_URL_TEST,
                true
            ).create(MusicApiService::class.java)
        }

        /**
         * Same base as create but cached under the "false" key, so the two never share a Retrofit
         * or client.
         */
        fun createNoInterceptorHeader(): MusicApiService {
            return getRetrofit(
                if (KtvSdk.isProductEnv()) MusicApiConstant.BASE_URL_SD else MusicApiConstant.BASE_URL_TEST,
                false
            ).create(MusicApiService::class.java)
        }

        /**
         * Differs from create() in host only, so it gets a separate cache entry and client.
         */
        fun createUploader(): MusicApiService {
            return getRetrofit(
                if (KtvSdk.isProductEnv()) MusicApiConstant.BASE_URL_UPLOAD else MusicApiConstant.BASE_URL_UPLOAD_TEST,
                true
            ).create(MusicApiService::class.java)
        }

        private fun getRetrofit(host: String, header: Boolean = true): Retrofit {
            // The mapped host serves both as the cache key prefix and as the base URL handed to
            // Retrofit.
            val base = ServerHost.of(host)
            // A flip of the environment yields a different key and a new instance; the old one
            // stays in the map.
            return retrofitMap.computeIfAbsent(base + header.toString()) {
                createRetrofit(base, header)
            }
        }
    }
}
