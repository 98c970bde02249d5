/*
 * Hosts karaoke lyrics in a FrameLayout and hands measuring, layout, drawing and timing to a
 * LyricLayout picked from the layout mode: KtvLineLayout for mode 1 and LinesLayout for mode 2.
 * Lyric bytes come in through setLyricTextAndTimeLine. They are parsed into a LyricText and passed
 * to the layout together with the timeline, and the bytes are kept so switchMode can replay them
 * into a fresh layout. Redraws are throttled by the overridden invalidate, which hands calls that
 * come too soon to a main-looper handler. reset blanks the next frame through the bReset flag that
 * onDraw reads.
 */
package com.lordaren.ktv.lyric.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.lyric.LyricController;
import com.lordaren.ktv.lyric.LyricTimeLine;
import com.lordaren.ktv.lyric.LyricText;
import com.lordaren.ktv.lyric.LyricParser;
import com.lordaren.ktv.lyric.reader.ByteReader;
import com.lordaren.ktv.lyric.widget.layout.KtvLineLayout;
import com.lordaren.ktv.lyric.widget.layout.LinesLayout;

/**
 * 歌词View
 */
public class LyricView extends FrameLayout {
    private final static String TAG = "LyricView";

    private final static int MSG_INVALIDATE = 1;
    /**
     * The last bytes and timeline given to setLyricTextAndTimeLine, kept so switchMode can hand
     * them to the new layout.
     */
    private byte[] mQrcBytes;
    private byte[] mLrcBytes;
    private int mLayoutMode = 0;
    /**
     * Uptime in ms of the last invalidate that actually reached the framework; invalidate compares
     * it with mLyricUpdateTime.
     */
    private long mLastInvalidateTime = 0;

    /**
     * Set by reset so that the next onDraw paints transparent instead of the layout; onDraw clears
     * it again.
     */
    private boolean bReset;
    /**
     * update lyric time
     */
    private int mLyricUpdateTime;

    private LyricLayout layout;

    /**
     * 歌词时间戳范围列表
     */
    private LyricTimeLine mTimeLine;

    private LyricParam param;

    @Deprecated
    private LyricView setLyricText(byte[] qrcBytes, byte[] lrcBytes) {
        LyricText lyricText = null;
        // QRC bytes win when both are given; LRC is parsed only when qrcBytes is null, and with
        // neither the layout receives null.
        if (qrcBytes != null) {
            lyricText = LyricParser.parseQrc(new ByteReader(qrcBytes));
        } else if (lrcBytes != null) {
            lyricText = LyricParser.parseLrc(new ByteReader(lrcBytes));
        }

        if (lyricText != null) {
            lyricText.prepare();
            // A text that still has no lines after prepare is treated as no text, so the layout
            // receives null rather than an empty text.
            if (lyricText.getLineCount() <= 0) {
                lyricText = null;
            }
        }
        layout.setLyricText(lyricText);
        return this;
    }

    /**
     * Returns null while the layout holds no parsed text.
     */
    public int[] getTimeArray() {
        if (getLyricText() != null){
            return  getLyricText().getTimeArray();
        }
        return null;
    }

    @Override
    public void invalidate() {

        // Allows at most one real redraw per mLyricUpdateTime ms. A call that comes sooner cancels
        // any pending MSG_INVALIDATE and schedules a new one a full interval later, and the
        // handler then calls this method again. Example: interval 50, last redraw at 1000, calls
        // at 1020 and 1030. The redraw is pushed back to about 1080, when 80 > 50 lets it through,
        // so a burst of calls collapses into one frame.
        final long now = SystemClock.uptimeMillis();

        if (now - mLastInvalidateTime > mLyricUpdateTime) {
            super.invalidate();
            mLastInvalidateTime = now;
        } else {
            handler.removeMessages(MSG_INVALIDATE);
            handler.sendEmptyMessageDelayed(MSG_INVALIDATE, mLyricUpdateTime);
        }
    }

    /**
     * Bound to the main looper, so the deferred invalidate and the posted text-change notice run
     * on the UI thread whatever thread calls in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            }
        }
    };

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When LyricController holds a global param, it overrides the XML attributes for every
        // view built while it is set.
        if (LyricController.getInstance().getLyricParam() != null) {
            param = LyricController.getInstance().getLyricParam();
            Logger.debug(TAG, "use custom param");
        } else {
            param = new LyricParam(context, attrs);
        }
        setLyricUpdateTime(param.updateTime);

        // A ViewGroup skips onDraw while it has no background. Setting a transparent one lets the
        // layout draw without changing how the view looks.
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }

        mLayoutMode = param.getLayoutMode();
        // 1: KTV mode, 2: multi-line mode
        switch (mLayoutMode) {
            case 1:
                layout = new KtvLineLayout(this);
                break;

            case 2:
                layout = new LinesLayout(this, param.getLineNumber());
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        layout.attachToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending throttled redraws and posted text-change notices, so none of them reach
        // the layout after detach.
        handler.removeCallbacksAndMessages(null);
        layout.detachFromWindow();
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Gives exactly one blank frame after reset; the layout is not drawn in that frame.
        if (bReset) {
            canvas.drawColor(Color.TRANSPARENT);
            bReset = false;
        } else {
            layout.draw(canvas);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        layout.layout(getWidth(), getHeight());
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width of the spec is used. The height always comes from the layout's own
        // measurement, whatever the height spec asks for.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        layout.measure(width);
        setMeasuredDimension(layout.getMeasureWidth(), layout.getMeasureHeight());
    }

    /**
     * notify lyric view create Params
     */
    public final void requestLayoutParams() {

        // Does nothing while no layout exists.
        if (layout == null) {
            return;
        }
        layout.requestLayoutParams(this);
    }

    /**
     * reset lyric view
     */
    public final LyricView reset() {

        // The layout is cleared first. postInvalidate only queues the redraw, so bReset is already
        // true by the time onDraw runs.
        layout.reset();

        postInvalidate();
        bReset = true;
        return this;
    }

    /**
     * 传入歌词文本
     *
     * @param qrcBytes Qrc类型的歌词
     * @param lrcBytes Lrc类型的歌词
     */
    public LyricView setLyricTextAndTimeLine(byte[] qrcBytes, byte[] lrcBytes, LyricTimeLine timeLine) {
        Logger.info(TAG, "setLyricTextAndTimeLine qrcBytes " + qrcBytes + " lrcBytes " + lrcBytes);
        this.mQrcBytes = qrcBytes;
        this.mLrcBytes = lrcBytes;
        this.mTimeLine = timeLine;

        // The timeline reaches the layout before the text is parsed and set.
        setLyricTimeLine(timeLine);
        setLyricText(qrcBytes, lrcBytes);
        // The layout is told about the new text only while the controller reports lyrics as shown;
        // otherwise it holds the text without the change notice.
        if (LyricController.getInstance().isShowLyric()) notifyLyricTextChange();
        return this;
    }

    private void notifyLyricTextChange() {
        // Posted rather than called directly, so the layout reacts on the main thread after the
        // text and timeline are already stored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                layout.notifyLyricTextChange();
            }
        });
    }

    /**
     * update lyric time
     *
     * @param lyricUpdateTime [ Millisecond ]
     */
    public void setLyricUpdateTime(@IntRange(from = 16, to = 200) int lyricUpdateTime) {
        // The IntRange bounds are only checked by lint; no clamping happens here, and invalidate
        // uses the value as given.
        this.mLyricUpdateTime = lyricUpdateTime;
        Logger.info(TAG, "setLyricUpdateTime " + lyricUpdateTime);
    }


    @Deprecated
    private LyricView setLyricTimeLine(LyricTimeLine timeLine) {
        layout.setLyricTimeLine(timeLine);
        return this;
    }

    /**
     * Sets the listener to be called when an lyric text view event occurs.
     *
     * @param lyricListener lyric event listener
     */
    public void setLyricViewListener(LyricListener lyricListener) {

        if (layout != null) {
            layout.setLyricViewListener(lyricListener);
        }
    }

    /**
     * set refresh lyric time
     *
     * @param refreshTimeout refresh lyric view timeout
     */
    @Deprecated
    public final LyricView setRefreshTimeout(long refreshTimeout) {

        if (layout != null) {
            layout.setRefreshTimeout(refreshTimeout);
        }

        return this;
    }

    public long getFirstLyricStartTime() {
        return layout.getFistLineStartTime();
    }

    /**
     * get current lyric text
     */
    public LyricText getLyricText() {
        return layout.getLyricText();
    }

    /**
     * get lyric time line data
     */
    public LyricTimeLine getLyricTimeLine() {
        return layout.getLyricTimeLine();
    }

    /**
     * get current layout mode
     */
    @Override
    public final int getLayoutMode() {
        return mLayoutMode;
    }

    /**
     * get current lyric update time
     */
    public int getLyricUpdateTime() {
        return mLyricUpdateTime;
    }

    public LyricParam getLyricParam() {
        return param;
    }

    /**
     * get current lyric view event
     */
    public LyricListener getLyricViewListener() {
        return layout.getLyricViewListener();
    }

    public void pauseLyric() {
        layout.pause();
    }

    public void resumeLyric() {
        layout.resume();
    }

    /**
     * update lyric view params
     *
     * @param nParam lyric Params parameter
     */
    public final void updateParams(LyricParam nParam) {
        // A null argument is ignored. Only the reference is swapped, and layouts see the new
        // values the next time they read getLyricParam, as LinesLayout does in measure and layout.
        if (nParam != null) {
            param = nParam;
        }
    }

    /**
     * The old layout is reset before it is replaced. The new layout takes over its listener and,
     * while the view is attached, its place in the window; it is then given the stored bytes and
     * timeline.
     */
    public final void switchMode(int newMode) {
        if (newMode != mLayoutMode) {
            // reset runs on the old layout before it is replaced, which also arms the blank frame.
            reset();
            LyricLayout old = layout;
            mLayoutMode = newMode;
            switch (mLayoutMode) {
                case 1:
                    layout = new KtvLineLayout(this);
                    break;
                case 2:
                    layout = new LinesLayout(this, param.getLineNumber());
                    break;
            }
            layout.setLyricViewListener(old.getLyricViewListener());
            // Only an attached view moves the window attachment now; a detached view attaches the
            // new layout later in onAttachedToWindow.
            if (isAttachedToWindow()) {
                old.detachFromWindow();
                layout.attachToWindow();
            }
            setLyricTextAndTimeLine(mQrcBytes, mLrcBytes, mTimeLine);
        }
    }

    /**
     * Interface definition for a callback to be invoked when a lyric text event occurs.
     */
    public interface LyricListener {
        /**
         * Called when a lyric text is updated.
         *
         * @param text lyric text String
         */
        void OnLyricTextUpdate(String text);

        /**
         * Called when lyric count down
         *
         * @param countDown count down value
         */
        void OnLyricCountDown(int countDown);
    }

}
