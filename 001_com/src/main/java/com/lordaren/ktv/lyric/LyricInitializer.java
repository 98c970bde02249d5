package com.lordaren.ktv.lyric;

import com.lordaren.ktv.lyric.widget.LyricView;

/**
 * Sets up the lyrics of a song on the LyricController: the view (taken at once; null lets the
 * old view go), the lyric bytes (QRC preferred over LRC), the time line, whether to show them and
 * how often to refresh. build() parses the lyrics into the view.
 */
public class LyricInitializer {
    private byte[] qrcBytes;
    private byte[] lrcBytes;
    private LyricTimeLine timeLine;
    private boolean showLyric = true;
    private long refreshTimeout = -1;

    public LyricInitializer setLyricView(LyricView view) {
        LyricController.getInstance().setLyricView(view);
        return this;
    }

    public LyricInitializer setLyricData(byte[] qrcBytes, byte[] lrcBytes) {
        this.qrcBytes = qrcBytes;
        this.lrcBytes = lrcBytes;
        return this;
    }

    public LyricInitializer setLyricTimeLine(LyricTimeLine timeLine) {
        this.timeLine = timeLine;
        return this;
    }

    public LyricInitializer setIsShowLyric(boolean show) {
        this.showLyric = show;
        return this;
    }

    public LyricInitializer setRefreshTimeout(long refreshTimeout) {
        this.refreshTimeout = refreshTimeout;
        return this;
    }

    public void build() {
        LyricController controller = LyricController.getInstance();
        controller.setShowLyric(showLyric);
        LyricView view = controller.getLyricView();
        if (view == null) {
            controller.setTimeArray(null);
            return;
        }
        if (refreshTimeout > 0) {
            view.setRefreshTimeout(refreshTimeout);
        }
        view.setLyricTextAndTimeLine(qrcBytes, lrcBytes, timeLine);
        controller.setTimeArray(view.getTimeArray());
    }
}
