/*
 * Shows lyrics as two rows: the first left-aligned, the second right-aligned, each a LyricLineUi
 * built from a LyricLine. onUpdateTime maps playback time to a LyricPosition. When the current
 * line changes, updateCurrentPosition rebuilds both rows, measures them with the highlight paint
 * for the lit line, lays them out and redraws. A text change or reset drops both rows and the
 * current position, so the next time update starts over.
 */
package com.lordaren.ktv.lyric.widget.layout;

import android.graphics.Canvas;
import android.text.TextPaint;

import com.lordaren.ktv.lyric.LyricLine;
import com.lordaren.ktv.lyric.LyricPosition;
import com.lordaren.ktv.lyric.widget.LyricLayout;
import com.lordaren.ktv.lyric.widget.LyricLineUi;
import com.lordaren.ktv.lyric.widget.LyricView;

/**
 * Ktv歌词模式
 */

public class KtvLineLayout extends LyricLayout {

    /**
     * 歌词一行
     */
    private LyricLineUi left;

    /**
     * 歌词第二行
     */
    private LyricLineUi right;

    private LyricPosition currentPosition;

    private boolean isDataChange = true;

    public KtvLineLayout(LyricView lyricView) {
        super(lyricView);

    }

    /**
     * Builds rows from the position that findInitialPosition returns but leaves currentPosition
     * unset, so the next matching time still counts as a line change.
     */
    private void initCurrentPosition(long curTime) {
        if (getLyricText() == null) {
            return;
        }

        LyricPosition position = getLyricText().findInitialPosition(curTime);
        LyricLine leftLine = position.line;
        LyricLine rightLine = leftLine.next;

        left = new LyricLineUi(getView(), leftLine, this);
        measureLyricLineUi(left);
        if (rightLine != null) {
            right = new LyricLineUi(getView(), rightLine, this);
            measureLyricLineUi(right);
        }
        layoutLines();
        invalidate();
    }

    private void layoutLines() {
        LyricView view = getView();
        // The first row starts one margin below the top padding, at the left padding; the same x
        // is passed for both the normal and the highlighted left.
        int top = view.getPaddingTop() + getLyricParam().getLineMargin();
        int left = view.getPaddingLeft();
        int viewWidth = view.getWidth();

        if (this.left != null) {
            this.left.layout(left, top,
                    top + getLyricParam().getTextHeight(),
                    left);
        }

        if (this.right != null) {
            // Right-aligns the second row inside the right padding, clamped to 0 when the text is
            // wider than the view.
            left = viewWidth - view.getPaddingRight() - this.right.getMeasureWidth();
            if (left < 0) {
                left = 0;
            }
            // Text height 40 and margin 10 give a second-row top of 60 plus the top padding.
            top = view.getPaddingTop() + getLyricParam().getTextHeight() + getLyricParam().getLineMargin() * 2;
            this.right.layout(left, top,
                    top + getLyricParam().getTextHeight(),
                    left);
        }
    }

    private void measureLyricLineUi(LyricLineUi lineUi) {
        if (lineUi == null) {
            return;
        }

        TextPaint textPainter = getLyricParam().getTextPainter();
        // The lit line is measured with the highlight paint, which is passed as both paints.
        if (lineUi.isLight(currentPosition)) {
            textPainter = getLyricParam().getLightSelectPainter();
        }
        lineUi.measure(textPainter, textPainter);
    }

    private void updateCurrentPosition(LyricPosition position) {

        if (position == null || position.line == null) {
            return;
        }

        // The same line again rebuilds nothing and sends no notice, so repeated updates within one
        // line cost nothing.
        if (currentPosition != null && currentPosition.line == position.line) {
            return;
        }

        currentPosition = position;

        notifyLyricTextLineUpdate(currentPosition);

        LyricLine currentLine = currentPosition.line;

        // even lines start on the left, odd lines are shown on the right
        LyricLine leftLine;
        LyricLine rightLine;
        if ((currentLine.index & 1) == 0) {
            leftLine = currentLine;
            rightLine = currentLine.next;
        } else {
            leftLine = currentLine.next;
            rightLine = currentLine;
        }

        // Both rows are cleared first, so a missing neighbour at the end of the text leaves its
        // row empty.
        left = null;
        right = null;

        if (leftLine != null) {
            left = new LyricLineUi(getView(), leftLine, this);
            measureLyricLineUi(left);
        }

        if (rightLine != null) {
            right = new LyricLineUi(getView(), rightLine, this);
            measureLyricLineUi(right);
        }

        layoutLines();
        invalidate();
    }

    @Override
    protected void onLyricTimeFinish() {
        invalidate();
    }

    @Override
    protected void onUpdateTime(int time) {

        if (getLyricText() == null) {
            return;
        }
        // Falls back to the nearest position when no line covers the time. If that also fails, the
        // rows come from the initial position and updateCurrentPosition ignores the null.
        LyricPosition position = getLyricText().findPosition(time);
        if (position == null && getLyricText() != null) {
            position = getLyricText().findNearestPosition((long) time);
            if (position == null) {
                initCurrentPosition(time);
            }
        }
        updateCurrentPosition(position);
    }

    @Override
    protected long getNextLineStartTime(int curTime) {
        // Before any line is current, this returns -1 without text. Otherwise it returns the ms
        // until the first line starts, which is negative once that start has passed, or 0 when
        // there is no first line.
        if (currentPosition == null) {
            if (getLyricText() == null) {
                return -1;
            }

            LyricLine first = getLyricText().getFirstLyricLine();
            if (first != null) {
                return first.startTime - curTime;
            }
            return 0;
        }

        long duration = 0;
        if (currentPosition.line != null) {
            // -1 marks the last line. Otherwise this returns the rest of the current line: start
            // 1000, duration 3000 and time 2500 give 1500, and an overrun gives 16.
            if (currentPosition.line.next == null) {
                return -1;
            } else {
                duration = curTime - currentPosition.line.startTime;
                duration = currentPosition.line.duration - duration;

                if (duration < 0) {
                    duration = 16;
                }
            }
        }

        return duration;
    }

    private void drawLyricLineUi(LyricLineUi ui, Canvas canvas) {
        if (ui == null) {
            return;
        }

        // Both rows are drawn with no scroll offset.
        ui.draw(canvas, 0, currentPosition);

    }

    @Override
    protected long getDuration() {

        if (currentPosition != null && currentPosition.line != null) {
            return currentPosition.line.duration;
        } else {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        drawLyricLineUi(this.left, canvas);
        drawLyricLineUi(this.right, canvas);
    }

    @Override
    public void layout(int width, int height) {
        layoutLines();
    }

    @Override
    public void measure(int width) {
        // Two rows of margin plus text, then one more margin, plus the top and bottom padding.
        // Margin 10, text 40 and no padding give 110.
        int height = getLyricParam().getLineMargin() + getLyricParam().getTextHeight();
        height *= 2;
        height += getLyricParam().getLineMargin();
        height += getView().getPaddingTop() + getView().getPaddingBottom();

        // The rows are measured again, so a new param or width reaches their widths before the
        // size is set.
        measureLyricLineUi(left);

        measureLyricLineUi(right);

        setMeasureSize(width, height);
    }

    @Override
    public void requestLayoutParams(LyricView lyricView) {
        super.requestLayoutParams(lyricView);

        // After the parent handles the params, a new layout pass applies them.
        lyricView.requestLayout();
    }

    @Override
    protected void onLyricTextChange() {
        // Rows and position are dropped; the next time update rebuilds them from the new text.
        isDataChange = true;
        this.left = null;
        this.right = null;
        currentPosition = null;
    }

    @Override
    public void onReset() {
        this.left = null;
        this.right = null;
        currentPosition = null;
    }
}
