/*
 * Drives a LyricView's lyrics from the song's time line through a main-thread tick loop. Starting
 * the loop takes attachToWindow; it also has to be unpaused, have a time line, and have its text
 * laid out. setLyricText holds the loop back until notifyLyricTextChange, and reset holds it the
 * same way while text is set. Each tick passes the time to the subclass, works out the countdown
 * to the first line, and redraws. The scroll position is shared between the explicit scroll calls
 * and a ScrollAnimation that writes it frame by frame.
 */
package com.lordaren.ktv.lyric.widget;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.lordaren.ktv.lyric.LyricLine;
import com.lordaren.ktv.lyric.LyricPosition;
import com.lordaren.ktv.lyric.LyricText;
import com.lordaren.ktv.lyric.LyricTimeLine;

import java.util.List;

/**
 * How a LyricView lays out and draws its lyrics. The base follows the time line: while attached
 * and not paused it reads the song time every refresh period, hands it to onUpdateTime, and
 * redraws; it tells the listener the line being sung and the seconds left before the first line.
 * Subclasses place the lines; scrollY is the vertical scroll of the lines.
 */
public abstract class LyricLayout {
    private static final long DEFAULT_REFRESH_MS = 60;

    private final LyricView view;
    /**
     * Bound to the main looper, so the ticks and every redraw run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LyricText lyricText;
    private LyricTimeLine lyricTimeLine;
    private LyricView.LyricListener lyricViewListener;
    private long refreshTimeout = DEFAULT_REFRESH_MS;
    private int measureWidth;
    private int measureHeight;
    private boolean attached = false;
    private boolean paused = false;
    /** A text set but not yet laid out (notifyLyricTextChange): the layout's lines still belong to the old one. */
    private boolean textPending = false;
    private long currentTime = 0;
    private int lastCountDown = -1;
    protected int scrollY = 0;
    private final ScrollAnimation scrollAnimation;

    /**
     * One runnable object is reused, so removeCallbacks on it drops any duplicate posts from
     * attach, resume, reset or a text change, and only one chain of ticks keeps running.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            // Stopping here posts nothing further; the loop restarts only through attachToWindow,
            // resume, reset or notifyLyricTextChange.
            if (!attached || paused || textPending || lyricTimeLine == null) {
                return;
            }
            updateTime(lyricTimeLine.getLyricTime());
            handler.postDelayed(this, refreshTimeout);
        }
    };

    public LyricLayout(LyricView lyricView) {
        this.view = lyricView;
        // The animation owns scrollY while it runs and redraws on every frame, at the rate the
        // view sets.
        this.scrollAnimation = new ScrollAnimation(lyricView) {
            @Override
            protected int updateDelayTime() {
                return view.getLyricUpdateTime();
            }

            @Override
            protected void onAnimation(int value, boolean isFinish) {
                scrollY = value;
                view.invalidate();
            }
        };
    }

    private void updateTime(int time) {
        currentTime = time;
        onUpdateTime(time);
        LyricText text = lyricText;
        if (text != null && text.getLineCount() > 0) {
            // The countdown rounds up to whole seconds: with the first line at 10000 and time 7300
            // it is 2700 ms, so 3; from the first line on it is 0.
            long toFirst = time < text.getFirstLyricLine().startTime ? text.getFirstLyricLine().startTime - time : 0;
            int countDown = toFirst > 0 ? (int) ((toFirst + 999) / 1000) : 0;
            // The listener hears only changes; lastCountDown goes back to -1 on a new text or on
            // reset, so the first value is always sent.
            if (countDown != lastCountDown && lyricViewListener != null) {
                lastCountDown = countDown;
                lyricViewListener.OnLyricCountDown(countDown);
            }
            List<LyricLine> lines = text.getLines();
            // Once past the last line's end, this fires on every tick, not just once.
            if (time >= lines.get(lines.size() - 1).getEndTime()) {
                onLyricTimeFinish();
            }
        }
        invalidate();
    }

    protected abstract void onUpdateTime(int time);

    protected abstract void onLyricTimeFinish();

    protected abstract long getNextLineStartTime(int curTime);

    protected abstract long getDuration();

    protected abstract void onLyricTextChange();

    protected abstract void onReset();

    public abstract void draw(Canvas canvas);

    public abstract void layout(int width, int height);

    public abstract void measure(int width);

    public void requestLayoutParams(LyricView lyricView) {
    }

    protected final void setMeasureSize(int width, int height) {
        measureWidth = width;
        measureHeight = height;
    }

    public final int getMeasureWidth() {
        return measureWidth;
    }

    public final int getMeasureHeight() {
        return measureHeight;
    }

    protected final LyricView getView() {
        return view;
    }

    public final LyricParam getLyricParam() {
        return view.getLyricParam();
    }

    protected final void invalidate() {
        view.invalidate();
    }

    /**
     * Song time (ms) the lyrics were last drawn for.
     */
    public final long getCurrentTime() {
        return currentTime;
    }

    protected final void notifyLyricTextLineUpdate(LyricPosition position) {
        if (lyricViewListener != null && position != null && position.line != null) {
            lyricViewListener.OnLyricTextUpdate(position.line.text);
        }
    }

    protected final int getScrollY() {
        return scrollY;
    }

    /**
     * The running animation is stopped first so that its next frame does not overwrite the
     * position just set.
     */
    protected final void scroll(int y) {
        scrollAnimation.stop();
        scrollY = y;
        invalidate();
    }

    protected final void startScroll(int from, int to, int duration) {
        scrollAnimation.start(from, to, duration);
    }

    public final boolean isScrollAnimationEnd() {
        return !scrollAnimation.isAnimation();
    }

    public final void setLyricText(LyricText text) {
        lyricText = text;
        lastCountDown = -1;
        // The tick loop stays stopped from here until notifyLyricTextChange.
        textPending = true;
    }

    public final LyricText getLyricText() {
        return lyricText;
    }

    public final void notifyLyricTextChange() {
        // The flag is cleared before onLyricTextChange runs and the tick is posted last, so the
        // first tick sees the new lines.
        textPending = false;
        onLyricTextChange();
        view.requestLayout();
        handler.post(tick);
    }

    public final void setLyricTimeLine(LyricTimeLine timeLine) {
        lyricTimeLine = timeLine;
    }

    public final LyricTimeLine getLyricTimeLine() {
        return lyricTimeLine;
    }

    public final void setLyricViewListener(LyricView.LyricListener listener) {
        lyricViewListener = listener;
    }

    public final LyricView.LyricListener getLyricViewListener() {
        return lyricViewListener;
    }

    /**
     * How often (ms) the song time is read.
     */
    public final void setRefreshTimeout(long refreshTimeout) {
        // Zero or negative falls back to 60 ms.
        this.refreshTimeout = refreshTimeout > 0 ? refreshTimeout : DEFAULT_REFRESH_MS;
    }

    public final long getFistLineStartTime() {
        LyricText text = lyricText;
        // Returns -1 when there is no text or the text has no lines.
        return text != null && text.getFirstLyricLine() != null ? text.getFirstLyricLine().startTime : -1;
    }

    public final void attachToWindow() {
        attached = true;
        handler.post(tick);
    }

    public final void detachFromWindow() {
        attached = false;
        handler.removeCallbacks(tick);
        scrollAnimation.stop();
    }

    public final void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public final void resume() {
        paused = false;
        handler.post(tick);
    }

    public final void reset() {
        handler.removeCallbacks(tick);
        scrollAnimation.stop();
        scrollY = 0;
        currentTime = 0;
        lastCountDown = -1;
        onReset();
        // the layout dropped its lines: the text shows again once laid out anew
        textPending = lyricText != null;
        // When text is pending this tick returns at once, and the next notifyLyricTextChange
        // restarts the loop.
        handler.post(tick);
    }
}
