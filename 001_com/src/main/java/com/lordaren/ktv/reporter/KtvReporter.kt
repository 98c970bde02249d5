/*
 * Each function builds one named event, adds its params as text and sends it with code 0. The one
 * exception is the offline download, whose code carries the outcome. @JvmStatic lets Java callers
 * use these on the class without INSTANCE.
 */
package com.lordaren.ktv.reporter

import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder

/**
 * The player's reports: a song opened, played (how long, of how long), preloaded, downloaded for
 * offline use.
 */
object KtvReporter {

    @JvmStatic
    fun reportPlay(songId: String?, playFrom: String) {
        ReportEventBuilder.event("kiot_play_open").build()
            .addParam("song_id", songId).addParam("play_from", playFrom).report(0, null)
    }

    /**
     * Numbers and flags are sent in their toString form: true becomes "true" and 95 becomes "95".
     * mid may be null and is passed on as it is.
     */
    @JvmStatic
    fun reportPlay(playType: Int, mid: String?, playedSec: Long, durationSec: Long, offlinePlay: Boolean, videoQuality: Int) {
        ReportEventBuilder.event("kiot_play_report").build()
            .addParam("play_type", playType.toString()).addParam("mid", mid)
            .addParam("played_time", playedSec.toString()).addParam("duration", durationSec.toString())
            .addParam("is_offline_play", offlinePlay.toString()).addParam("video_quality", videoQuality.toString())
            .report(0, null)
    }

    @JvmStatic
    fun reportSongPlay(mid: String?, playedSec: Long, durationSec: Long, offlinePlay: Boolean) {
        ReportEventBuilder.event("kiot_song_play").build()
            .addParam("mid", mid).addParam("played_time", playedSec.toString())
            .addParam("duration", durationSec.toString()).addParam("is_offline_play", offlinePlay.toString())
            .report(0, null)
    }

    @JvmStatic
    fun reportOfflineDownload(mid: String?, success: Boolean) {
        ReportEventBuilder.event("kiot_offline_download").build()
            .addParam("mid", mid).report(if (success) 0 else -1, null)
    }

    @JvmStatic
    fun reportFinish() {
        ReportEventBuilder.event("kiot_preload_finish").build().report(0, null)
    }
}
