/*
 * A debug screen that fills a vertical container with buttons, each of which fires one call
 * against the karaoke open API and writes the reply to the log. Most buttons send a hand-written
 * JSON body through the private Request helper, which uses OkHttp directly with the stored token
 * and open ID as headers. Many also call the matching repository method in a coroutine, so the raw
 * reply and the parsed repository result can be compared side by side in the log. onCreate must
 * set the layout and bind rowContainer before initRows runs, because addRow appends to that
 * container; one row instead opens the player through a deep link built by getPlayUri.
 */
package com.tencent.karaokecar.test

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.RepositoryChooseSong
import com.tencent.karaokecar.repository.RepositoryClassList
import com.tencent.karaokecar.repository.RepositoryCollection
import com.tencent.karaokecar.repository.RepositoryCoverSing
import com.tencent.karaokecar.repository.RepositoryHotRecommend
import com.tencent.karaokecar.repository.RepositoryMine
import com.tencent.karaokecar.repository.RepositoryMultiPlayList
import com.tencent.karaokecar.repository.RepositorySearch
import com.tencent.karaokecar.repository.RepositoryThemeSong
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongUrlParameter
import com.tencent.karaokecar.repository.network.CollectionType
import com.tencent.karaokecar.repository.network.ContentFlag
import com.tencent.karaokecar.repository.network.HotType
import com.lordaren.ktv.api.KtvSdk
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.ServerHost
import com.lordaren.ktv.network.api.SearchApi
import com.lordaren.ktv.network.api.bean.SearchResultInfo
import com.lordaren.ktv.network.api.constant.TokenConst
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import com.lordaren.ktv.player.api.KaraokePlayer
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class TestOpenAPI : AppCompatActivity(){
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException, so
     * addRow is only safe to call after the assignment.
     */
    private lateinit var rowContainer: LinearLayout
    /**
     * Shared log tag for both the platform Log calls and the LLog calls below, so one filter shows
     * every row's output.
     */
    val TAG = "TestOpenAPI"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_api)
        // The non-null assertion makes a missing row_container id fail here at startup rather than
        // later inside addRow.
        rowContainer = findViewById<LinearLayout>(R.id.row_container)!!
        // Must come after rowContainer is assigned, since initView leads to initRows and every
        // addRow call adds a button to that container.
        initView()
    }
    /**
     * Hands the URI to JumpUtil with this activity as context; a null URI throws at the assertion,
     * and the only caller shown passes the non-null string from getPlayUri.
     */
    private fun gotoPageByAction(jumpUri: String?) {
        JumpUtil.go(this, jumpUri!!)
    }

    /**
     * Builds and sends one request per call with a fresh client. With method left null it sends a
     * POST whose JSON body is the given string; with a method given, it uses that method and sends
     * no body at all, so the "{}" passed by the GET rows is dropped. The reply is only logged,
     * never returned, so callers get no result and nothing waits for it.
     */
    private fun Request(url:String,body:String,method:String?=null){
        val client = OkHttpClient().newBuilder()
            .build()
        // The media type only reaches the wire through the body, so the text/plain branch has no
        // effect because no body is built when method is given.
        val mediaType = if (method==null) MediaType.parse("application/json") else MediaType.parse("text/plain")
        val bodyRequest =if (method==null) RequestBody.create(mediaType, body) else null
        // The host depends on KtvSdk.isProductEnv(); the path is joined by plain string
        // concatenation, so each path passed in starts with '/'.
        val baseUrl = ServerHost.of(if(KtvSdk.isProductEnv()) "https://api.kg.qq.com" else "https://api.kg.qq.com/test")
        // The token and open ID are read from CommonConfig each time a request is built, so a
        // value updated elsewhere is picked up on the next click without restarting the screen.
        val request = Request.Builder()
            .url(baseUrl+url)
            .method(method?:"POST", bodyRequest)
            .addHeader("X-Open-Access-Token", CommonConfig.appToken)
            .addHeader("X-Open-ID", CommonConfig.openId)
            .addHeader("X-Open-App-ID", "YOUR_APP_ID")
            .addHeader("Client-IP", "")
            .addHeader("Device-ID", "")
            .addHeader("User-Agent", "karaokele")
            .addHeader("Content-Type", "application/json")
            .build()
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, so they only
        // log and never touch views.
        client.newCall(request).enqueue(object :Callback{
            override fun onFailure(call: Call?, e: IOException?) {
                Log.e(TAG, "request failed: $url", e)
            }

            override fun onResponse(call: Call?, response: Response?) {
                // Reads the whole body as one string; a null response or body just logs "result:
                // null" instead of throwing.
                val result = response?.body()?.string()
                Log.d(TAG,"result: $result")
            }

        })

    }

    /**
     * Joins BASE_URI with a fixed play path and query; the play mode comes from
     * KaraokePlayer.PlayMode.KTV.value. With isNewLoader true the query ends in
     * play_loader=stream, and with false it ends in an empty play_loader= value.
     */
    private fun getPlayUri(isNewLoader: Boolean): String {
        return BASE_URI + "/ktv/play?song_id=${"000wJa2G49MNiv"}&song_name=${"ABCDEFG"}&play_mode=${KaraokePlayer.PlayMode.KTV.value}&play_loader=${if (isNewLoader) "stream" else ""}"
    }

    private fun initListener() {
        KtvLoginService.bindAndLogin(SimpleLoginManger)
    }

    private fun initView() {
        initRows()
    }

    companion object {
        /**
         * Scheme and host prefix for every jump URI this screen builds.
         */
        const val BASE_URI = "ktvsdk://kege.com"
    }

    /**
     * Buttons appear in the order addRow is called; each click logs the row label first and then
     * runs the block on the main thread.
     */
    private fun addRow(rowText:String,block: () -> Unit){
        val button = Button(this)
        button.text = rowText
        button.setOnClickListener {
            Log.d(TAG,rowText)
            block()
        }
       rowContainer.addView(button)
    }
    private fun initRows(){
        // Passes false, so the play_loader parameter goes out empty.
        addRow("播放") {
            gotoPageByAction(getPlayUri(false))
        }
        addRow("testAppToken"){
            // Tied to the activity lifecycle, so leaving the screen cancels the chain. The calls
            // run one after another, each waiting for the previous one; nothing here catches an
            // exception, so if any call throws, all later calls in the chain are skipped.
            lifecycleScope.launch {
                val banner = RepositoryChooseSong.GetBanner()
                LLog.d(TAG,"GetBanner $banner")
                val classList = RepositoryClassList.GetClassList(0)
                LLog.d(TAG,"GetClassList $classList")
                val collection = RepositoryCollection.getCollection(false,1,10,1)
                LLog.d(TAG,"getCollection $collection")
                val coverSingList = RepositoryCoverSing.getCoverSingList(10,"")
                LLog.d(TAG,"getCoverSingList $coverSingList")
                val hotRecommendList = RepositoryHotRecommend.getHotRecommendList(10, HotType.song)
                LLog.d(TAG,"getHotRecommendList $hotRecommendList")
                val themeList = RepositoryHotRecommend.getThemeList(10)
                LLog.d(TAG,"resGetThemeList $themeList")
                val userInfo = RepositoryMine.getUserInfo()
                LLog.d(TAG,"getUserInfo $userInfo")
                val myProduct = RepositoryMine.getMyProduct(10,1)
                LLog.d(TAG,"resMyProduct $myProduct")
                val multiPlayList = RepositoryMultiPlayList.GetMulitPlayList(MultiPlayList.tikTok,1,10)
                LLog.d(TAG,"GetMulitPlayList $multiPlayList")
                // ORs the two content-flag values together so that a single search request carries
                // both of them.
                val searchList = RepositorySearch.getSearchList(2,1,100,100,ContentFlag.song.num or ContentFlag.singer.num,"zhou")
                LLog.d(TAG,"getSearchList $searchList")
                // The id field is converted with toInt() because GetThemeSong takes an Int.
                val themeSong = RepositoryThemeSong.GetThemeSong(MultiPlayList.child.id.toInt(),1,10,1)
                LLog.d(TAG,"GetThemeSong $themeSong")
            }
        }
        addRow("Refresh Token"){
            // Integer division drops the milliseconds, so a clock reading of 12,345 ms becomes 12
            // seconds.
            val ts = System.currentTimeMillis() / 1000
            // The same ts value is both signed here and placed in the body, so the sign always
            // matches the ts the server receives.
            val sign = TokenConst.sign(ts)
            val body = """
                {
                  "appid": "YOUR_APP_ID",
                  "openid": "${CommonConfig.openId}",
                  "refresh_token": "${CommonConfig.refreshToken}",
                  "sign": "$sign",
                  "ts": ${ts}
                }
            """.trimIndent()
            // No method is passed, so this goes out as a POST with the JSON body.
            Request("/oauth/v2/refresh_token",body)
        }
        addRow("获取彩虹歌词文件"){
            val body = """
                {
                  "need_decode": true,
                  "song_id": "001Ycghb0s5Cyj"
                }
            """.trimIndent()
            Request("/karaoke/base/v2/get_lyric_url",body)
        }
        addRow("查询mv的播放地址"){
            val body = """
                {
                  "mvid": "002tyoJi3sQQbS",
                  "mv_quality": 720,
                  "use_https": true
                }
            """.trimIndent()
            Request("/karaoke/base/v2/get_mv_url",body)
        }
        addRow("歌曲详情"){
            // The raw request logs the server JSON; the coroutine below fetches one of the same
            // IDs through the repository for comparison.
            Request("/karaoke/base/v2/get_song_info_batch","""
                {
                  "song_id_list": [
                    "002qH88d1H96M4",
                    "002FVh9i1aaAav"
                  ]
                }
            """.trimIndent())
            // Unlike lifecycleScope, this scope has its own Job, so the work is not cancelled when
            // the activity is destroyed; the handler logs an uncaught exception's message instead
            // of letting it reach the thread. The same pattern repeats in the rows below.
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            CoroutineScope(jobException + Dispatchers.Main + coroutineExceptionHandler).launch {
                val songInfoBatch = RepositorySearch.getSongInfoBatch("002qH88d1H96M4")
                Log.d(TAG,songInfoBatch.toString())
            }
        }
        addRow("获取歌曲播放链接"){
            Request("/karaoke/base/v2/get_song_url","""
                {
                  "song_id": "003J55KT27yTlu",
                  "use_https": true,
                  "need_backmv": true,
                  "mv_quality": 480,
                  "need_section_conf": false,
                  "is_heart_chorus": false,
                  "need_note": true,
                  "need_songinfo": true,
                  "need_lyric": true
                }
            """.trimIndent())
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            CoroutineScope(jobException + Dispatchers.Main + coroutineExceptionHandler).launch {
                // The repository call uses a different song and different flags from the raw
                // request above, so the two logged replies are not expected to match.
                val songUrl = RepositorySearch.getSongUrl(
                    SongUrlParameter(
                        audio_quality = 1,
                        cover_mv_lyric = 0,
                        is_heart_chorus = false,
                        mv_quality = 480,
                        need_backmv = false,
                        need_lyric = false,
                        need_multi_score_conf = false,
                        need_note = false,
                        need_section_conf = false,
                        need_songinfo = false,
                        song_id = "002qH88d1H96M4",
                        use_https = true
                    )
                )
                // Logs the lyric type and compress type only when both data and lyric_content are
                // present; otherwise the block is skipped and only the full object is logged.
                songUrl.data?.lyric_content?.let {
                    LLog.d(TAG,"it.lyric_type ${it.lyric_type} it.compress_type ${it.compress_type}")
                }
                LLog.d(TAG,songUrl.toString())
            }
        }
        addRow("查询歌手歌曲周杰伦"){
            Request("/karaoke/base/v2/get_songs_by_singer","""
                {
                  "index": 0,
                  "page_num": 1,
                  "query": "",
                  "singer_id": "0025NhlN2yWrP4",
                  "start_page": 1
                }
            """.trimIndent())
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            CoroutineScope(jobException + Dispatchers.Main + coroutineExceptionHandler).launch {
                // Uses the same singer ID as the raw request, but a different paging setup.
                val songs = RepositorySearch.getSingerSongList(0,5,"","0025NhlN2yWrP4",5)
                Log.d(TAG,songs.toString())
            }
        }
        addRow("搜索"){
            Request("/karaoke/base/v2/search","""
                {
                    "start_page": 1,
                    "enable_qc": 0,
                    "filter_singer_area": 100,
                    "page_num": 1,
                    "action": 1,
                    "filter_singer_type": 100,
                    "word": "另一个天堂",
                    "content_flag": 3
                }
            """.trimIndent())
            // A third route to the same endpoint, through the Retrofit service and its TmeCall
            // callback, running next to the raw request and the repository coroutine.
            KtvRetrofitService.get().getService(SearchApi::class.java)
                .search(1,1,100,100,10,3,"yy")
                .enqueue(object :TmeCallback<SearchResultInfo>(){
                    override fun onSuccess(call: TmeCall<*>?, searchResultInfo: SearchResultInfo) {
                        // The super calls are kept so that whatever the base TmeCallback does
                        // still runs before the local log line.
                        super.onSuccess(call, searchResultInfo)
                        Log.d(TAG, "加载成功")
                    }

                    override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                        super.onFail(call, throwable)
                        Log.d(TAG, "加载失败")
                    }
                })
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            // Runs on Dispatchers.IO instead of Main, unlike the other rows; this is fine here
            // because the block only logs and touches no views.
            CoroutineScope(jobException + Dispatchers.IO + coroutineExceptionHandler).launch {
                val songs = RepositorySearch.getSearchList(2,1,100,100,ContentFlag.singer.num,"yy")
                Log.d(TAG,songs.toString())
                // Passes the literal content flag 3 and a different first argument from the call
                // above, so both results show up in the log one after the other.
                val songList = RepositorySearch.getSearchList(5,1,100,100,3,"yy")
                Log.d(TAG,songList.toString())
            }
        }
        addRow("搜索联想"){
            Request("/karaoke/base/v2/search_hint","""
                {
                  "start_page": 1,
                  "word": "周",
                  "page_num": 10
                }
            """.trimIndent())
        }
        addRow("获取城市id列表"){
            // Because a method is given, Request sends no body, so the "{}" here is ignored.
            Request("/karaoke/oper/v2/get_cityids","{}","GET")
        }
        addRow("获取专题分类列表"){
            Request("/karaoke/oper/v2/get_class_list","""
                    {
                      "scene": 0
                    }
            """.trimIndent())
        }
        addRow("获取云端配置"){
            Request("/karaoke/oper/v2/get_config","{}")
        }
        addRow("热门ugc"){
            Request("/karaoke/oper/v2/get_hot_ugc","""
                {
                  "num": 1
                }
            """.trimIndent())
        }
        addRow("热搜词"){
            Request("/karaoke/oper/v2/get_hot_words","{}")
        }
        addRow("获取专题下歌曲信息"){
            Request("/karaoke/oper/v2/get_theme_songs","""
                {
                  "index": 0,
                  "page_num": 1,
                  "start_page": 1,
                  "theme_id": 0
                }
            """.trimIndent())
        }
        addRow("获取车联渠道映射"){
            // The two literals join to "{}", giving an empty JSON object body.
            Request("/karaoke/oper/v2/get_vehicle_channel_map","{" +
                    "}")
        }
        addRow("获取车机首页配置"){
            Request("/karaoke/oper/v2/get_vehicle_home_page","{}")
        }
        addRow("热门推荐"){
            Request("/karaoke/oper/v2/recommend","""
                {
                  "num": 2,
                  "type": 3
                }
            """.trimIndent())
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            CoroutineScope(jobException + Dispatchers.Main + coroutineExceptionHandler).launch {
                val hotRecommendList = RepositoryHotRecommend.getHotRecommendList(10, HotType.song)
                Log.d(TAG,hotRecommendList.toString())
                val hotSingerList = RepositoryHotRecommend.getHotRecommendList(6, HotType.singer)
                Log.d(TAG,hotSingerList.toString())
            }
        }
        addRow("排行榜"){
            Request("/karaoke/oper/v2/get_toplist","""
                {
                  "num": 20,
                  "index": 20,
                  "list_id": "1"
                }
            """.trimIndent())
        }
        addRow("综合歌单列表查询"){
            Request("/karaoke/oper/v2/multi_playlist","""
                {
                  "playlist_id": "5004",
                  "playlist_type": "label",
                  "index": 0,
                  "nums": 20
                }
            """.trimIndent())
        }
        addRow("获取广告配置"){
            Request("/karaoke/oper/v2/get_ad","{}")
        }
        addRow("用户已点歌曲"){
            Request("/karaoke/user/v2/get_hited_list","""
                {
                  "page_num": 1,
                  "start_page": 1
                }
            """.trimIndent())
        }
        addRow("收藏列表-添加歌曲"){
            // Adding to the collection goes only through the repository, with no raw request
            // beside it.
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            CoroutineScope(jobException + Dispatchers.Main + coroutineExceptionHandler).launch {
                val collection = RepositoryCollection.addCollection(1,"001Ycghb0s5Cyj")
                Log.d(TAG,"yayaya: $collection")
            }
        }
        addRow("收藏列表-查询歌曲"){
            Request("/karaoke/user/v2/get_collect_list","""
                {
                  "start_page": 1,
                  "only_usable": false,
                  "page_num": 10,
                  "list_type": 1
                }
            """.trimIndent())
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            CoroutineScope(jobException + Dispatchers.Main + coroutineExceptionHandler).launch {
                // Uses CollectionType.Collection.num where the testAppToken row passes the literal
                // 1 in the same position.
                val collection = RepositoryCollection.getCollection(false,CollectionType.Collection.num,10,1)
                Log.d(TAG,"yayaya: $collection")
            }
        }
        addRow("收藏列表-删除歌曲"){
            val jobException = Job()
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Log.i("错误信息", throwable.message.toString())
            }
            CoroutineScope(jobException + Dispatchers.Main + coroutineExceptionHandler).launch {
                // Uses the same type and song ID as the add row, so clicking add and then delete
                // leaves the list as it started.
                val collection = RepositoryCollection.deleteCollection(1,"001Ycghb0s5Cyj")
                Log.d(TAG,"yayaya: $collection")
            }
        }
        addRow("获取推荐/翻唱作品"){
            Request("/karaoke/user/v2/get_recom_work","""
                {
                  "num": 2,
                  "passback": ""
                }
            """.trimIndent())
        }
        addRow("用户信息查询"){
            Request("/karaoke/user/v2/get_user_info","""
                {
                  "icon_size": 250
                }
            """.trimIndent())
        }
        addRow("获取同城作品"){
            Request("/karaoke/user/v2/get_city_work","""
                {
                  "num": 1,
                  "passback": ""
                }
            """.trimIndent())
        }
        addRow("用户作品列表"){
            Request("/karaoke/user/v2/get_user_work","""
                {
                  "page_num": 10,
                  "private_mask": 0,
                  "start_page": 1
                }
            """.trimIndent())
        }
        addRow("查询用户会员信息"){
            // Like the city-ID row, the GET method means the "{}" body is dropped.
            Request("/karaoke/user/v2/get_vip_info","{" +
                    "}","GET")
        }
        addRow("获取好友作品"){
            Request("/karaoke/user/v2/get_friend_work","""
                {
                  "num": 1,
                  "passback": ""
                }
            """.trimIndent())
        }
        addRow("UGC作品详情"){
            Request("/karaoke/user/v2/get_work_info","""
               {
                 "file_type": 0,
                 "ugc_id": "639d9c8027293e8f3c4818deb4c0c3cf6db9f19db3d5e9a19e"
               }
            """.trimIndent())
        }
        addRow("更改作品访问权限"){
            // The empty ugc_id is sent exactly as written, so this row only shows how the server
            // replies to that body.
            Request("/karaoke/user/v2/set_ugc_access","""
                   {
                     "access_flag": 1,
                     "ugc_id": ""
                   }
            """.trimIndent())
        }
        addRow("用户个推歌单"){
            // The last row, so its button sits at the bottom of the container.
            Request("/karaoke/user/v2/user_feature_song","""
                {
                  "page_num": 10,
                  "sheet_type": 2,
                  "start_page": 1
                }
            """.trimIndent())
        }
    }
}
