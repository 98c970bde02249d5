/*
 * Request interface marked with the OPEN_API_BUSINESS gateway: each method carries a @Path, tags
 * every argument with a @Param name, and returns a TmeCall typed by the bean it yields. getSongUrl
 * yields a SongBean and takes a song id, quality ints and boolean flags, while getMvUrl yields an
 * MvBean.
 */
package com.lordaren.ktv.network.api;

import com.lordaren.ktv.audio.model.SongBean;
import com.lordaren.ktv.network.GatewayAPI;
import com.lordaren.ktv.network.anno.Gateway;
import com.lordaren.ktv.network.anno.Param;
import com.lordaren.ktv.network.anno.Path;
import com.lordaren.ktv.network.api.bean.MvBean;
import com.lordaren.ktv.network.core.TmeCall;

/**
 * 多媒体相关信息Api
 */
@Gateway(GatewayAPI.OPEN_API_BUSINESS)
public interface MediaApi {

    /**
     * Interface fields are implicitly public static final; these three hold the ints 0, 1 and 2
     * under MV cover names.
     */
    int MV_COVER_AUTO = 0;
    int MV_COVER_NORMAL = 1;
    int MV_COVER_NONE = 2;

    /**
     * 获取歌曲的url信息
     * */
    @Path("/karaoke/base/v2/get_song_url")
    TmeCall<SongBean> getSongUrl(
            @Param("song_id") String songId,
            @Param("audio_quality") int audio_quality,
            @Param("cover_mv_lyric") int cover_mv_lyric,
            @Param("mv_quality") int mv_quality,
            @Param("need_songinfo") boolean need_songinfo,
            @Param("need_lyric") boolean need_lyric,
            @Param("need_backmv") boolean need_backmv,
            @Param("is_preloading") boolean is_preloading,
            @Param("use_https") boolean use_https,
            @Param("need_multi_score_conf") boolean need_multi_score_conf
    );

    /**
     * 获取 mv url 信息
     * */
    @Path("/karaoke/base/v2/get_mv_url")
    TmeCall<MvBean> getMvUrl(
            @Param("mvid") String mvid,
            @Param("mv_type") int mv_type,
            @Param("mv_quality") int mv_quality,
            @Param("use_https") boolean use_https);

}
