/*
 * Lays every lyric line out in one vertical column, one LyricLineUi per LyricLine, and scrolls it
 * so the current line stays a fixed number of rows below the top. onLyricTextChange builds the
 * list. measure sizes the view to a set number of visible rows and measures each line, layout
 * centers each line on its own row, and draw paints all lines at the current scroll offset. Time
 * updates find the current position and start an animated scroll, capped at 300 ms, whenever the
 * line changes.
 */
package com.lordaren.ktv.lyric.widget.layout;

import android.graphics.Canvas;
import android.text.TextPaint;

import com.lordaren.ktv.lyric.LyricLine;
import com.lordaren.ktv.lyric.LyricLog;
import com.lordaren.ktv.lyric.LyricPosition;
import com.lordaren.ktv.lyric.widget.LyricLayout;
import com.lordaren.ktv.lyric.widget.LyricLineUi;
import com.lordaren.ktv.lyric.widget.LyricParam;
import com.lordaren.ktv.lyric.widget.LyricView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多行歌词排列模式
 */

public class LinesLayout extends LyricLayout {

    /**
     * Indexed by LyricLine.index; getCurrentScrollY relies on this list being filled in the text's
     * line order.
     */
    private List<LyricLineUi> lines = new CopyOnWriteArrayList<>();

    private boolean isDataChange = true;
    /**
     * Starts at -1, so the first measure never matches a previous width.
     */
    private int preMeasureWidth = -1;

    private int retainNumber;
    private int retainSpaceHeight;
    private int number;

    private LyricPosition currentPosition;
    private LyricLine currentLine;

    public LinesLayout(LyricView lyricView, int number) {
        super(lyricView);

        refreshLineParam(lyricView, number);
    }

    /**
     * Gives the offset that puts the current line's bottom retainSpaceHeight below the top. With
     * 150 px, a line whose bottom is at 300 gives -150, and a bottom at 150 or less gives 0 or
     * more.
     */
    private int getCurrentScrollY(LyricPosition position) {

        if (position == null || position.line == null) {
            return 0;
        }

        LyricLineUi lineUi = lines.get(position.line.index);

        return -lineUi.getBottom() + retainSpaceHeight;
    }

    private void refreshLineParam(LyricView lyricView, int number) {

        // A non-positive line count falls back to one visible row.
        if (number <= 0) {
            this.number = 1;
        } else {
            this.number = number;
        }

        // Rows kept above and including the current line: a retain count of 2, text height 40 and
        // margin 10 give 3 rows and 150 px.
        retainNumber = lyricView.getLyricParam().getRetainNumber() + 1;
        retainSpaceHeight = retainNumber * (lyricView.getLyricParam().getTextHeight() + lyricView.getLyricParam().getLineMargin());
    }

    private void smoothToPosition(LyricPosition position) {

        if (position == null || position.line == null) {
            return;
        }

        // Listeners hear about the new line before the scroll starts.
        notifyLyricTextLineUpdate(position);
        currentPosition = position;
        currentLine = position.line;

        if (lines.size() > 0) {
            int lastScrollY = getCurrentScrollY(position);

            int duration = (int) currentPosition.line.duration;
            // Caps the scroll animation at 300 ms, or at the line's duration when that is shorter.
            if (duration > 300) {
                duration = 300;
            }

            // Lines near the top need no scroll, so the offset is set to 0 at once instead of
            // animating.
            if (lastScrollY >= 0) {
                scroll(0);
            } else {
                startScroll(getScrollY(), lastScrollY, duration);
            }
        }
    }

    @Override
    protected void onLyricTextChange() {
        isDataChange = true;
        if (getLyricText() == null) {
            return;
        }

        // Rebuilt in getLines order. With a null text the list is left as it was, though
        // isDataChange still forces the next measure.
        lines.clear();

        for (LyricLine line : getLyricText().getLines()) {
            LyricLineUi lineUi = new LyricLineUi(getView(), line, this);
            lines.add(lineUi);
        }
    }

    @Override
    public void onReset() {
        // Forgetting the width makes the next measure run in full.
        preMeasureWidth = -1;
        currentPosition = null;
        currentLine = null;
        lines.clear();

    }

    @Override
    protected void onUpdateTime(int time) {

        LyricPosition lastPosition = null;
        if (getLyricText() != null) {
            lastPosition = getLyricText().findPosition(time);
        }

        // Three cases. A new line while one is current scrolls to it. With no current line, the
        // exact or nearest position is taken and scrolled to without animation. Anything else only
        // redraws.
        if (currentPosition != null && lastPosition != null) {
            if (lastPosition.line != currentPosition.line) {
                smoothToPosition(lastPosition);
            }

        } else if (currentPosition == null) {

            if (lastPosition == null && getLyricText() != null) {
                lastPosition = getLyricText().findNearestPosition((long) time);
            }

            if (lastPosition != null) {
                currentPosition = lastPosition;
                currentLine = currentPosition.line;
            }

            // Listeners are notified even when no position was found.
            notifyLyricTextLineUpdate(lastPosition);

            int sy = getCurrentScrollY(lastPosition);
            // Jumps only when the target offset is less than or equal to the scrollY field;
            // otherwise it only redraws.
            if (sy <= scrollY) {
                scroll(sy);
            } else {
                invalidate();
            }
        } else {
            invalidate();
        }
    }

    @Override
    protected void onLyricTimeFinish() {
        invalidate();
    }

    @Override
    protected long getNextLineStartTime(int curTime) {

        // Before a line is current, this returns the time until the first line while it is still
        // ahead (first at 5000, time 2000 gives 3000). Failing that, it returns the wait for the
        // first line in list order starting at or after now, else 16.
        if (currentLine == null) {
            long startTimeAtFirst = -1;

            LyricLog.debug("LyricLayout", "getNextLineStartTime:" + currentLine);

            //如果歌词还没有时间戳，首先获取第一句歌词的开始时间
            if (getLyricText() != null) {
                LyricLine first = getLyricText().getFirstLyricLine();
                if (first != null) {
                    startTimeAtFirst = first.startTime - curTime;
                    LyricLog.debug("LyricLayout", "getNextLineStartTime getFirstLyricLine:" + startTimeAtFirst);
                }
            }

            if (startTimeAtFirst >= 0) {
                return startTimeAtFirst;
            }

            // 查找歌词队列，找到第一个开始时间不早于当前时间的歌词
            if (startTimeAtFirst < 0) {
                for (LyricLineUi lineUi : lines) {
                    if (lineUi.getLyricLine().startTime >= curTime) {
                        long duration = lineUi.getLyricLine().startTime - curTime;
                        LyricLog.debug("LyricLayout", "getNextLineStartTime lineUi:" + lineUi);
                        LyricLog.debug("LyricLayout", "getNextLineStartTime seek:" + duration);
                        return duration;
                    }
                }
            }
            return 16;
        } else {

            // With a current line, this returns -1 at the last line; otherwise the time until the
            // next line starts, or 16 when that start is already due.
            LyricLine nextLine = currentLine.next;
            if (nextLine == null) {
                return -1;
            }

            long duration = nextLine.startTime - curTime;
            if (duration <= 0) {
                duration = 16;
                LyricLog.debug("LyricLayout", "getNextLineStartTime currentLine.next.startTime:" + currentLine.next.startTime);
            }

            return duration;
        }

    }

    @Override
    protected long getDuration() {

        if (currentLine != null) {
            return currentLine.duration;
        } else {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {

        for (LyricLineUi lineUi : lines) {
            lineUi.draw(canvas, getScrollY(), currentPosition);
        }
    }

    @Override
    public void layout(int width, int height) {
        LyricLog.debug("LinesLayout", "layout start");
        LyricView view = getView();
        LyricParam param = view.getLyricParam();

        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingHorizontal = paddingLeft + paddingRight;

        int viewWidth = width - paddingHorizontal;

        int left;
        int top;

        for (int i = 0; i < lines.size(); i++) {
            LyricLineUi lineUi = lines.get(i);

            // normal left line
            left = (lineUi.getMeasureWidth() >= viewWidth) ? paddingLeft : ((width - lineUi.getMeasureWidth()) >> 1);

            // light left line
            int lightLeft = (lineUi.getMeasureWidthLight() >= viewWidth) ? paddingLeft : ((width - lineUi.getMeasureWidthLight()) >> 1);
            // Row i starts at paddingTop + i × (text + margin) + margin: with text 40, margin 10
            // and no padding, row 5 spans 260 to 300.
            top = paddingTop + (param.getTextHeight() + param.getLineMargin()) * i + param.getLineMargin();

            lineUi.layout(left, top, top + param.getTextHeight(), lightLeft);
        }

        LyricLog.debug("LinesLayout", "layout:" + lines);
    }

    @Override
    public void measure(int width) {

        // Skipped when neither the text nor the width has changed since the last full measure.
        if (!isDataChange && (preMeasureWidth == width)) {
            return;
        }

        LyricView view = getView();

        preMeasureWidth = width;
        isDataChange = false;

        LyricParam param = view.getLyricParam();

        // The height covers only the visible rows, not every line: 3 rows of 40 plus 10, plus one
        // more margin, give 160 before padding.
        int height = (param.getTextHeight() + param.getLineMargin()) * number
                + param.getLineMargin();

        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();

        height += paddingTop + paddingBottom;

        TextPaint lightSelect = param.getLightSelectPainter();
        TextPaint normal = param.getTextPainter();

        for (LyricLineUi lineUi : lines) {
            lineUi.measure(normal, lightSelect);
        }

        setMeasureSize(width, height);
    }

    @Override
    public void requestLayoutParams(LyricView lyricView) {

        // Reads the line count and retain count again, then forces the next measure to run.
        refreshLineParam(lyricView, lyricView.getLyricParam().getLineNumber());
        isDataChange = true;
        lyricView.requestLayout();
    }
}
