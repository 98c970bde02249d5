/*
 * Measures, lays out and paints one lyric line inside a LyricView, including a marquee-style
 * horizontal scroll for the highlighted line. measure() takes text widths from the normal and
 * highlight paints, and layout() records the vertical band and the two left edges. draw() reads
 * those values, so both must run before it. A ScrollAnimation built in the constructor writes
 * scrollX, which draw() subtracts from the highlighted text's x position. Repaints are requested
 * from the view by the animation callback and by draw() itself, but only while the layout reports
 * its own scroll animation as ended.
 */
package com.lordaren.ktv.lyric.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lordaren.ktv.lyric.LyricLine;
import com.lordaren.ktv.lyric.LyricLog;
import com.lordaren.ktv.lyric.LyricPosition;

/**
 * 单行歌词的UI
 * <p>
 * 1、歌词的颜色和width
 * 2、歌词动画，比如在走马灯中需要控制scrollx。
 * 3、创建滚动动画器
 * 4、歌词视图的布局参数
 */
public class LyricLineUi {

    /* ---------- 布局属性  开始 ---------- */

    /**
     * 歌词行数据
     */
    private LyricLine line;
    /**
     * Set by layout(); left is where the plain text starts, and top and bottom bound the line
     * before the draw offset is added.
     */
    private int left;
    private int bottom;
    private int top;
    private int height;

    /**
     * 选中部分的左边布局值
     */
    private int leftLight;
    /**
     * Text widths in pixels, rounded by measure(); measureWidthLight uses the highlight paint,
     * whose size may differ.
     */
    private int measureWidth;
    private int measureWidthLight;
    /**
     * Horizontal marquee shift of the highlighted text, written by the animation callback and
     * reset to 0 whenever the line draws unhighlighted.
     */
    private int scrollX = 0;

    /* ---------- 布局属性  结束 ---------- */
    private Paint drawPainter = new Paint();
    /**
     * Reused on every draw call instead of being allocated per frame.
     */
    private Rect rect = new Rect();
    private Paint.FontMetrics metrics = new Paint.FontMetrics();
    private ScrollAnimation animation = null;
    private int debugCount = 1;

    /**
     * 持有view，用来post刷新
     */
    private LyricView view;
    private LyricLayout layout;
    /**
     * Redraw delay, reread from the view just before each delayed invalidate.
     */
    private int mDelayTime;
    /**
     * Pixels the background box extends to the left of the text.
     */
    private int lyricBgPadding = 2;

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }

    public int getMeasureWidth() {
        return measureWidth;
    }

    public int getMeasureWidthLight() {
        return measureWidthLight;
    }

    public String getText() {
        return line.text;
    }

    /**
     * The animation asks the view for its delay on each step, so a changed update time on the view
     * takes effect without rebuilding this object.
     */
    public LyricLineUi(LyricView view, LyricLine line, LyricLayout layoutInfo) {
        this.line = line;
        this.view = view;
        this.layout = layoutInfo;
        mDelayTime = view.getLyricUpdateTime();
        animation = new ScrollAnimation(view) {
            @Override
            protected int updateDelayTime() {
                return view.getLyricUpdateTime();
            }

            @Override
            protected void onAnimation(int currentValue, boolean animating) {
                LyricLineUi.this.scrollX = currentValue;
                // Each step stores the value; a repaint is posted only when the layout's scroll
                // animation has ended, otherwise scrollX is just kept for the next draw.
                if (null != layout && layout.isScrollAnimationEnd()) {
                    LyricLog.log("LyricLineUi", "onAnimation postInvalidate");
                    LyricLineUi.this.view.postInvalidate();
                }
            }
        };
    }

    /**
     * 测量
     */
    public void measure(TextPaint titlePaint, TextPaint titleLightPaint) {
        // Adding 0.5 before the int cast rounds to nearest, for example 120.6 becomes 121.
        measureWidth = (int) (titlePaint.measureText(line.text) + 0.5f);
        measureWidthLight = (int) (titleLightPaint.measureText(line.text) + 0.5f);
    }

    /**
     * 布局
     *
     * @param left      左边
     * @param top       上边
     * @param bottom    下边
     * @param leftLight 选中部分的左边
     */
    public void layout(int left, int top, int bottom, int leftLight) {
        this.left = left;
        this.bottom = bottom;
        this.top = top;
        this.height = bottom - top;
        this.leftLight = leftLight;
    }

    public LyricLine getLyricLine() {
        return line;
    }

    /**
     * 绘制歌词背景，主要由rect控制，从左边开始，宽度为测量的文字长度加上边距
     */
    private void drawLyricBackground(Canvas canvas, TextPaint textPaint, int offset) {
        // A background color of 0, which is fully transparent, turns the box off.
        LyricParam param = layout.getLyricParam();
        int backgroundColor = param.getLyricBackgroundColor();
        boolean backgroundShow = backgroundColor != 0;

        if (backgroundShow) {
            textPaint.getTextBounds(line.text, 0, line.text.length(), rect);

            // 测量宽度
            int allwidth = measureWidth;
            // With left 10, measureWidth 100 and padding 2 the box spans x 8 to 110; vertically it
            // follows top and bottom shifted by the same offset as the text.
            int padding = lyricBgPadding;
            drawPainter.setColor(backgroundColor);


            // 设置边框的开始位置
            rect.left = left - padding;
            // 设置边框的结束位置
            rect.right = rect.left + allwidth + padding;

            // 上下边加上偏移
            rect.bottom = bottom + offset;
            rect.top = top + offset;
            canvas.drawRect(rect, drawPainter);
        }
    }

    /**
     * Compares by reference, so only the exact LyricLine object held as the current line counts as
     * highlighted.
     */
    public boolean isLight(LyricPosition position) {
        if (position == null)
            return false;
        return line == position.currentLine;
    }

    /**
     * 是否在显示区域
     */
    private boolean isVisible(int offset, int viewHeight) {
        // Only lines wholly inside the view after the offset count, so a line cut by either edge
        // is skipped entirely.
        if (bottom + offset > viewHeight)
            return false;
        if (top + offset < 0) {
            return false;
        }
        return true;
    }

    /**
     * 绘制单行歌词
     * <p>
     * 1、非高亮的歌词：只绘制在当前歌词之后的，之前的不绘制
     * 2、高亮的歌词：按进度绘制未选中和选中部分，超出view宽度时滚动（走马灯）
     *
     * @param canvas   画布
     * @param offset   偏移
     * @param position 高亮位置
     */
    public final void draw(Canvas canvas, int offset, LyricPosition position) {

        final int height = view.getHeight();
        final int width = view.getWidth();
        LyricParam param = view.getLyricParam();

        if (!isVisible(offset, height)) {
            return;
        }

        final int viewLeft = left;
        // 未选中paint
        final TextPaint paint = param.getTextPainter();

        boolean isLight = isLight(position);
        TextPaint paintStroke = param.getStrokePaint();
        // 歌词未开始演唱/已经演唱完
        if (!isLight) {
            LyricLog.log("LyricLineUi", "draw isLight:" + isLight + ", offset: " + offset + ", " + this);
            // 停止
            animation.stop();
            scrollX = 0;
            // 底部的值
            paint.getFontMetrics(metrics);
            LyricLog.log("LyricLineUi", "getFontMetrics:" + metrics.descent);
            // The baseline sits one descent above bottom, for example bottom 100, descent 8 and
            // offset -20 give y 72.
            final float textPosY = bottom - metrics.descent + offset;
            // Unhighlighted lines starting at or before the current line are not drawn, so sung
            // lines disappear; with no position every visible line is drawn.
            if (position != null && line.startTime <= position.currentLine.startTime) {
                return;
            }

            drawLyricBackground(canvas, paint, offset);

            // 先画描边
            canvas.drawText(line.text, viewLeft, textPosY, param.getTextStrokePaint());
            // 再画文字
            canvas.drawText(line.text, viewLeft, textPosY, paint);
            return;
        }

        LyricLog.log("LyricLineUi", "draw isLight:" + isLight + ", offset: " + offset + ", " + this);

        // 已选中歌词Paint
        TextPaint lyricPaint = param.getLightSelectPainter();

        lyricPaint.getFontMetrics(metrics);

        // 底部值
        final float textPosY = bottom - metrics.descent + offset;
        final long currentTime = layout.getCurrentTime();
        final float lineProgress = position.getProgress(currentTime);
        // Progress 0 means the line has not started, so the background and the non-scrollable text
        // use the unselect paint.
        if (lineProgress == 0) {
            // 歌词还未选中 gray
            lyricPaint = param.getLightUnselectPainter();
        }

        // 歌词选中/部分选中

        int textWidth = leftLight + measureWidthLight;
        // 最大的值，总宽度减去view的宽度
        int maxScrollX = textWidth - width;
        // 根据进度,歌词当前选中部分长度
        int currentTextWidth = (int) (measureWidthLight * lineProgress) + leftLight;

        drawLyricBackground(canvas, lyricPaint, offset);

        // maxScrollX is how far the text's right end overruns the view, for example leftLight 20,
        // measureWidthLight 900 and width 720 give 200; at progress 0.5 currentTextWidth is 470.
        if (maxScrollX > 0 && scrollX < maxScrollX) {
            long duration = line.duration;
            // 剩余时间
            int allMills = (int) (duration - duration * lineProgress);
            // 走马灯动画,滚动歌词文字判断
            if (line.isScrollable()) {
                // 是否需要继续滚动
                boolean shouldScroll;
                // A scroll step is due once the sung edge, minus the scroll, reaches the right
                // half of the view; while an animation runs its target value is tested instead,
                // and only if that target is still below maxScrollX.
                if (animation.isAnimation()) {
                    // 不满足滚动最大条件，满足条件才允许滚动，判断是否到达
                    boolean checkScrollMax = animation.getFinalValue() < maxScrollX
                            // 选中部分超过半屏，需要滚动
                            && currentTextWidth - animation.getFinalValue() + (width >> 1) >= width;
                    shouldScroll = checkScrollMax;
                } else {
                    shouldScroll = currentTextWidth - scrollX + (width >> 1) >= width;
                }

                if (shouldScroll) {
                    // Each step scrolls half a view width, capped at maxScrollX, over half the
                    // remaining time, for example scrollX 0, width 720 and maxScrollX 200 give 0
                    // to 200.
                    int start = scrollX;
                    // 滚动的结束点
                    int end = (scrollX + (width >> 1));
                    // 最大滚动值判断
                    if (end > maxScrollX)
                        end = maxScrollX;
                    animation.start(start, end, allMills / 2);
                }
            } else {
                // Lines not marked scrollable glide once from scrollX to maxScrollX over the whole
                // line duration, started only when nothing is running.
                if (!animation.isAnimation()) {
                    // 起始X偏移，终点X偏移，歌词时长
                    animation.start(scrollX, maxScrollX, (int) line.duration);
                }
            }
        }

        // 部分选中的滚动歌词
        if (lineProgress != 1 && lineProgress != 0 && line.isScrollable()) {

            // 未选中绘制
            int startLeftOffset = leftLight - scrollX;
            // Full text in the unselect paints first, then the same text in the select paints
            // clipped to the sung part, all shifted left by scrollX.
            canvas.drawText(line.text, startLeftOffset, textPosY, param.getLightUnselectTextStrokePainter());
            canvas.drawText(line.text, startLeftOffset, textPosY, param.getLightUnselectPainter());

            TextPaint selectPainter = param.getLightSelectPainter();

            // 选中绘制
            {
                // 按进度裁剪
                canvas.save();
                // The selected paint is limited to the sung part, from just left of leftLight up
                // to currentTextWidth, both shifted left by scrollX like the text.
                canvas.clipRect(leftLight - param.getLightClipOffsetX() - scrollX, 0, currentTextWidth - scrollX, height);
                canvas.drawText(line.text, startLeftOffset, textPosY, paintStroke);
                canvas.drawText(line.text, startLeftOffset, textPosY, selectPainter);
                canvas.restore();


                // When the marquee is idle no animation step posts repaints, so a delayed
                // invalidate keeps the highlight advancing with time.
                if (!animation.isAnimation() && layout.isScrollAnimationEnd()) {
                    mDelayTime = view.getLyricUpdateTime();
                    LyricLog.log("LyricLineUi", "postInvalidateDelayed 222:" + mDelayTime);
                    view.postInvalidateDelayed(mDelayTime);
                }
            }
        } else if (line.isScrollable()) {

            if (lineProgress == 1) {
                // At full progress the marquee stops and the text is pinned fully scrolled, at
                // maxScrollX or at 0 if it fits; below full progress it sits at leftLight without
                // scrollX.
                animation.stop();
            }
            int left = leftLight - (lineProgress == 1 ? (maxScrollX > 0 ? maxScrollX : 0) : 0);
            // 从左边开始绘制
            TextPaint unselectedPaint = param.getLightUnselectPainter();
            // 未选中绘制
            canvas.drawText(line.text, left, textPosY, param.getLightUnselectTextStrokePainter());
            canvas.drawText(line.text, left, textPosY, unselectedPaint);
            canvas.save();
            // 选中绘制
            TextPaint selectedPaint = param.getLightSelectPainter();
            // At progress 0 only the unselect layer shows; at 1 the select layer covers it
            // entirely, with no clipping.
            if (lineProgress != 0) {
                canvas.drawText(line.text, left, textPosY, paintStroke);
                canvas.drawText(line.text, left, textPosY, selectedPaint);
            }
            canvas.restore();

            // Once the line is fully sung no further redraws are scheduled from here.
            if (lineProgress != 1 && !animation.isAnimation() && layout.isScrollAnimationEnd()) {
                mDelayTime = view.getLyricUpdateTime();
                LyricLog.log("LyricLineUi", "postInvalidateDelayed 111:" + mDelayTime);
                view.postInvalidateDelayed(mDelayTime);
            }
        } else {
            // 非滚动歌词
            // 先画描边
            canvas.drawText(line.text, leftLight - scrollX, textPosY, paintStroke);
            // 再画文字
            canvas.drawText(line.text, leftLight - scrollX, textPosY, lyricPaint);
        }
    }

    @Override
    public String toString() {
        // Used by the draw logs to identify the line by its text.
        return "[" + getText() + "]";
    }
}
