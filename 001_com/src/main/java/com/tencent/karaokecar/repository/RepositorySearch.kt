/*
 * Builds JSON request bodies for song lookups and posts them through a MusicApiService obtained on
 * each call. Most methods assemble the body by string concatenation; getSongUrl serializes a bean
 * with Gson instead. Each body is wrapped as an application/json RequestBody, and the service's
 * BaseResponeBean is returned unchanged. No state is kept between calls, so the methods can run in
 * any order.
 */
package com.tencent.karaokecar.repository

import com.google.gson.Gson
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadSearch
import com.tencent.karaokecar.repository.bean.PayloadSingerSong
import com.tencent.karaokecar.repository.bean.SongInfoBatch
import com.tencent.karaokecar.repository.bean.SongPlayDetail
import com.tencent.karaokecar.repository.bean.SongUrlParameter
import com.tencent.karaokecar.repository.network.MusicApiService
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object RepositorySearch {

    /**
     * getLyric requests the lyric of a song.
     */
    suspend fun getLyric(needDecode:Boolean,songID:String):BaseResponeBean<AccompanyLyric> {

        // songID is written between quotes and needDecode as a bare JSON boolean, so songID 42
        // with needDecode true sends {"song_id": "42", "need_decode": true}.
        val rawBody = "{\n" +
                "    \"song_id\": \"$songID\",\n" +
                "    \"need_decode\": ${needDecode}\n" +
                "}"
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            rawBody)
        val service = MusicApiService.create()
        return service.postGetLyricUrl(requestBody)
    }

    /**
     * getSearchList requests a page of search results.
     */
    suspend fun getSearchList(
        num:Int,
        startPage:Int,
        filter_singer_area:Int,
        filter_singer_type:Int,
        contentFlag:Int,
        word:String)
    :BaseResponeBean<PayloadSearch>{

        // Only word passes through JSONObject.quote, which adds the surrounding quotes and escapes
        // quotes, backslashes and control characters. The Int filters are written as bare numbers,
        // and enable_qc and action are fixed at 0 and 2.
        val rawBody = "{\n" +
                "    \"start_page\": $startPage,\n" +
                "    \"enable_qc\": 0,\n" +
                "    \"filter_singer_area\": $filter_singer_area,\n" +
                "    \"page_num\": $num,\n" +
                "    \"action\": 2,\n" +
                "    \"filter_singer_type\": $filter_singer_type,\n" +
                "    \"word\": ${JSONObject.quote(word)},\n" +
                "    \"content_flag\": $contentFlag\n" +
                "}"
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            rawBody)
        val service = MusicApiService.create()
        return service.postSearch(requestBody)
    }

    /**
     * getSingerSongList requests a page of a singer's songs.
     */
    suspend fun getSingerSongList(
        index:Int,
        pageNum:Int,
        query:String,
        singerID:String,
        startPage:Int
    ) : BaseResponeBean<PayloadSingerSong>{


        // singer_id is placed between quotes as given, while query is escaped by JSONObject.quote.
        // The three Int paging values become JSON numbers.
        val rawBody = "{\n" +
                "    \"singer_id\": \"$singerID\",\n" +
                "    \"start_page\": $startPage,\n" +
                "    \"page_num\": $pageNum,\n" +
                "    \"query\": ${JSONObject.quote(query)},\n" +
                "    \"index\": $index\n" +
                "}"
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            rawBody)
        val service = MusicApiService.create()
        return service.postSingerSong(requestBody)
    }

    /**
     * getSongInfoBatch requests the info of a song.
     */
    suspend fun getSongInfoBatch(songID:String) : BaseResponeBean<SongInfoBatch>{


        // The single songID becomes a one-element song_id_list, so this batch request always asks
        // about exactly one song, with filter_invalid fixed to false.
        val rawBody =
            "{\n" +
                "    \"filter_invalid\": false,\n" +
                "    \"song_id_list\": [\n" +
                "        \"$songID\"\n" +
                "    ]\n" +
                "}"
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            rawBody)
        val service = MusicApiService.create()
        return service.postSongInfoBatch(requestBody)
    }

    /**
     * getSongUrl requests the play details of a song.
     */
    suspend fun getSongUrl( bean: SongUrlParameter) : BaseResponeBean<SongPlayDetail>
    {
        val gson = Gson()
        // Gson takes the JSON keys from SongUrlParameter's fields and by default leaves out null
        // ones, so changing that class changes the request body.
        val rawBody = gson.toJson(bean)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            rawBody)
        val service = MusicApiService.create()
        return service.postGetSongUrl(requestBody)
    }


}
