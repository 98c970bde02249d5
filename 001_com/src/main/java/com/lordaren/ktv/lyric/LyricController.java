package com.lordaren.ktv.lyric;

import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.lyric.widget.LyricParam;
import com.lordaren.ktv.lyric.widget.LyricView;
import com.lordaren.ktv.player.api.KaraokePlayer;

/**
 * The lyrics of the song now playing: the view they are shown in, whether they are shown, and
 * the line times the scorer grades by. As a player callback it stops the lyrics while the song
 * pauses and starts them again as it plays.
 */
public class LyricController extends KaraokePlayer.KaraokePlayerCallback {
    private static final LyricController INSTANCE = new LyricController();

    private LyricView lyricView;
    private LyricParam lyricParam;
    private boolean showLyric = true;
    private int[] timeArray;

    public static LyricController getInstance() {
        return INSTANCE;
    }

    void setLyricView(LyricView view) {
        lyricView = view;
    }

    LyricView getLyricView() {
        return lyricView;
    }

    void setShowLyric(boolean show) {
        showLyric = show;
    }

    void setTimeArray(int[] timeArray) {
        this.timeArray = timeArray;
    }

    /**
     * Start and end of each lyric line in ms, in pairs; null before any lyrics were set.
     */
    public int[] getTimeArray() {
        return timeArray;
    }

    /**
     * A param here would be used by every LyricView created afterwards instead of its XML
     * attributes; none is set in this program.
     */
    public LyricParam getLyricParam() {
        return lyricParam;
    }

    public boolean isShowLyric() {
        return showLyric;
    }

    @Override
    public void onPlayPrepare(SongInfoObject song) {
        if (lyricView != null) {
            lyricView.reset();
        }
    }

    @Override
    public void onPlayStart(SongInfoObject song) {
        onResume();
    }

    @Override
    public void onResume() {
        if (lyricView != null) {
            lyricView.resumeLyric();
        }
    }

    @Override
    public void onPause() {
        if (lyricView != null) {
            lyricView.pauseLyric();
        }
    }

    @Override
    public void onBufferingStart() {
        onPause();
    }

    @Override
    public void onBufferingEnd() {
        onResume();
    }

    @Override
    public void onPlayEnd(String accomPath, String micPath, boolean finished) {
        onPause();
    }
}
