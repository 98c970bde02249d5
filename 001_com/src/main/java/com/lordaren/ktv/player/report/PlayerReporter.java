package com.lordaren.ktv.player.report;

import android.os.SystemClock;

import com.lordaren.ktv.audio.model.SongInfoModel;
import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the steps of one play (preload start, song URL, resources, first sound, errors) as
 * report events, each with the time since the preload started.
 */
public final class PlayerReporter {

    public static final PlayerReporter INSTANCE = new PlayerReporter();

    private static long preloadStartMs = -1;
    private static String lastPlayedMid;

    private PlayerReporter() {
    }

    public static void reset() {
        preloadStartMs = SystemClock.elapsedRealtime();
    }

    public static void reportPreloadStart(String mid, int playType, String loaderType) {
        reset();
        Map<String, String> params = new HashMap<>();
        params.put("mid", mid);
        params.put("song_type", String.valueOf(playType));
        params.put("loader_type", loaderType);
        send("kiot_play_preload_start", params);
    }

    /**
     * Result of the song URL request.
     */
    public static void report(int code, String msg, SongInfoModel song) {
        Map<String, String> params = new HashMap<>();
        params.put("mid", song != null ? song.getMid() : "");
        params.put("code", String.valueOf(code));
        params.put("msg", msg);
        send("kiot_play_song_url", params);
    }

    /**
     * Start or result of a resource download, keyed by song or task id.
     */
    public static void report(String id, int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("code", String.valueOf(code));
        params.put("msg", msg);
        send("kiot_play_resource", params);
    }

    /**
     * Result of a streaming load.
     */
    public static void report(boolean success, int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("success", String.valueOf(success));
        params.put("code", String.valueOf(code));
        params.put("msg", msg);
        send("kiot_play_stream", params);
    }

    /**
     * Code 0 means the song started; any other code is the play error.
     */
    public static void reportState(int code, String desc, SongInfoModel song) {
        Map<String, String> params = new HashMap<>();
        params.put("mid", song != null ? song.getMid() : "");
        params.put("code", String.valueOf(code));
        params.put("desc", desc);
        params.put("replay", String.valueOf(song != null && song.getMid() != null && song.getMid().equals(lastPlayedMid)));
        send("kiot_play_state", params);
    }

    public static void markPlayed(String mid) {
        lastPlayedMid = mid;
    }

    private static void send(String event, Map<String, String> params) {
        if (preloadStartMs >= 0) {
            params.put("cost", String.valueOf(SystemClock.elapsedRealtime() - preloadStartMs));
        }
        ReportEventBuilder.INSTANCE.event(event).build().params(params).send(0, null);
    }
}
