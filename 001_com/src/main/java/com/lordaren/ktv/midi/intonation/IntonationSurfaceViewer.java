/*
 * Renders a scrolling pitch view on a SurfaceView: reference notes from NoteData as lines, hit
 * slices recorded through setGrove, a vertical reference line and a marker at the current grove.
 * Playback time lives in timeBase and currentPositionMs under timeLock; start or setPosition
 * rebase it, and the scheduled task advances it and draws a frame. setGrove adds slices to
 * noteCache on the caller's thread, groveAnimator steps animatedGrove on the UI thread, and
 * drawing reads both under their locks or as copies. stopUpdating, called on detach and on surface
 * destruction, cancels the task by name.
 */
package com.lordaren.ktv.midi.intonation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.tencent.karaoke.audiobasesdk.NoteItem;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.midi.TimerScheduler;
import com.lordaren.ktv.midi.util.PerformanceUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Draws the reference notes, the hit slices and the current pitch marker. The clock is
 * elapsedRealtime minus timeBase, and a named TimerScheduler task redraws it.
 */
public class IntonationSurfaceViewer extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "IntonationSurfaceViewer";
    /**
     * Elapsed-realtime instant that maps to playback position 0, so position is getSysTime() minus
     * timeBase.
     */
    private long timeBase;
    /**
     * Last position stored by the timer task, setPosition or start, read by drawing and by resume;
     * written under timeLock.
     */
    private volatile long currentPositionMs;
    /**
     * Latest grove passed to setGrove, -1 meaning no pitch; read back by getGrove.
     */
    private final AtomicInteger groveIndex = new AtomicInteger(-1);
    /**
     * Grove currently shown, stepped by groveAnimator on the UI thread and read once per frame for
     * the marker.
     */
    private int animatedGrove;
    /**
     * Guards timeBase and currentPositionMs so the two are changed together.
     */
    private final Object timeLock = new Object();
    private Canvas lockedCanvas;
    private IntonationViewerParam viewerParam;
    /**
     * The 0 to 0 values are placeholders; animateGroveTo replaces them on each grove change.
     */
    ValueAnimator groveAnimator = ObjectAnimator.ofInt(new int[] { 0, 0 });
    /**
     * Hit slices to draw; its own lock must be held while reading or editing the list.
     */
    private final NoteSliceCollection noteCache = new NoteSliceCollection();
    /**
     * Note index found on the previous frame, used as the start of the next search; -1 makes the
     * search begin at 0.
     */
    private int lastNoteIndex = -1;
    /**
     * Grove last passed to animateGroveTo, so repeating the same value does not restart the
     * animator.
     */
    private int lastGroveIndex = -1;
    private SurfaceHolder holder;
    /**
     * When false, the gradient and tail bitmaps are skipped while drawing.
     */
    private boolean highPerformance = true;
    /**
     * Ranges reused by addNoteWithColor for the sung span, each note's span and their
     * intersection, instead of being allocated per note.
     */
    private final TimeRange lastRange = new TimeRange();
    private final TimeRange hitRange = new TimeRange();
    private final TimeRange noteRange = new TimeRange();
    /**
     * Rectangle reused each frame to place the marker bitmap.
     */
    private RectHolder hitRectHolder;
    EmptyMarker emptyMarker = new EmptyMarker();

    private static class RectHolder {
        RectF rect = new RectF();
    }

    public IntonationSurfaceViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewer();
    }

    /**
     * Called on each tick of the scheduled task to advance the stored position to the clock.
     */
    private void updateCurrentPosition() {
        synchronized (timeLock) {
            currentPositionMs = getSysTime() - timeBase;
        }
    }

    private void initViewer() {
        boolean editMode = this.isInEditMode();
        viewerParam = new IntonationViewerParam(this.getContext(), editMode, false, false);
        hitRectHolder = new RectHolder();
        groveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                if (value == null) {
                    Logger.w(TAG, "init -> getAnimatedValue return null");
                    return;
                }
                int grove = (Integer) value;
                animatedGrove = grove;
            }
        });
        highPerformance = PerformanceUtil.isHigh();
        Log.i(TAG, "mIsHighPerformance: " + highPerformance);
        this.holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * lockCanvas returns null while the surface is not ready; then nothing is drawn and no unlock
     * is attempted.
     */
    public void drawFrame() {
        lockedCanvas = holder.lockCanvas();
        if (lockedCanvas == null) {
            return;
        }
        this.drawIntonation(lockedCanvas);
        holder.unlockCanvasAndPost(lockedCanvas);
    }

    /**
     * Computed from the clock rather than read from currentPositionMs, so it keeps advancing after
     * updates stop.
     */
    public long getRealTimePosition() {
        synchronized (timeLock) {
            return getSysTime() - timeBase;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.i(TAG, "onDetachedFromWindow -> stop");
        super.onDetachedFromWindow();
        this.stopUpdating();
    }

    /**
     * Records the grove, starts animating the marker toward it and records slices for the given
     * time span with the default color.
     */
    public void setGrove(int grove, long startTime, long endTime) {
        groveIndex.set(grove);
        this.animateGroveTo(grove);
        this.addNote(grove, startTime, endTime);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated~~~~~~~~~~~~~");
        // One frame is drawn as soon as the surface exists, so it is not blank before start
        // schedules updates.
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed~~~~~~~~~~~~~");
        stopUpdating();
    }

    public void stopUpdating() {
        // The task name must match the one start schedules; the animator is cancelled via post so
        // it runs on the UI thread, where animateGroveTo also starts it.
        TimerScheduler.getInstance().cancel("IntonationSurfaceViewer_UpdateUiTimer");
        this.post(new Runnable() {
            @Override
            public void run() {
                groveAnimator.cancel();
            }
        });
    }

    public void setNoteData(NoteData data) {
        // New note data restarts the clock at 0 and sets grove -1, which hides the marker.
        viewerParam.noteData = data;
        this.setPosition(0);
        this.setGrove(-1, 0, 0);
    }

    public void setPosition(long positionMS) {
        synchronized (timeLock) {
            // Rebases the clock so the position reads positionMS now: with the clock at 10000 and
            // positionMS 3000, timeBase becomes 7000 and 500 ms later the position is 3500.
            timeBase = getSysTime() - positionMS;
            currentPositionMs = positionMS;
        }
    }

    public void setGrove(int grove, long startTime, long endTime, int color) {
        groveIndex.set(grove);
        this.animateGroveTo(grove);
        this.addNoteWithColor(grove, startTime, endTime, color);
    }

    /**
     * 手动resume
     */
    public synchronized void resume() {
        synchronized (timeLock) {
            // Restarts from the last stored position, so time that passed while updates were
            // stopped is skipped, unlike getRealTimePosition, which kept counting.
            start(currentPositionMs);
        }
    }

    /**
     * 手动开始
     */
    public synchronized void start(long startPosition) {
        Logger.i(TAG, "start -> startPosition:" + startPosition);
        // Cancels any running task first so only one task with this name runs, then resets the
        // clock and drops all recorded slices before scheduling redraws.
        stopUpdating();
        synchronized (timeLock) {
            timeBase = getSysTime() - startPosition;
            currentPositionMs = startPosition;
            noteCache.clear();
        }
        TimerScheduler.getInstance().schedule("IntonationSurfaceViewer_UpdateUiTimer", 100, 30, new TimerScheduler.SchedulerTask() {
            @Override
            public void run() {
                if (this.isCanceled()) {
                    return;
                }
                // The position advances on every tick, but a frame is drawn only while the view is
                // VISIBLE.
                updateCurrentPosition();
                int visibility = IntonationSurfaceViewer.this.getVisibility();
                if (visibility == View.VISIBLE) {
                    drawFrame();
                }
            }
        });
    }

    public static final long getSysTime() {
        return SystemClock.elapsedRealtime();
    }

    public int getGrove() {
        return groveIndex.get();
    }

    public void getHitPoint(int grove, Point out) {
        // Maps grove 0 to 100 onto the height minus half a hit stroke at each edge, higher grove
        // higher up: height 200 and stroke 10 give y 5 at grove 100, 100 at grove 50 and 195 at
        // grove 0. Nothing is written when out is null.
        int screenPointX = (int) viewerParam.mLineXPositionPx;
        double strokeWidth = viewerParam.mNoteHitPaint.getStrokeWidth() / 2.0f;
        int screenPointY = (int) (strokeWidth + (100 - grove) / 100.0 * (this.getHeight() - 2.0 * strokeWidth));
        if (out != null) {
            out.x = screenPointX;
            out.y = screenPointY;
        }
    }


    protected void drawIntonation(Canvas canvas) {
        boolean editMode = isInEditMode();
        double curr;
        synchronized (timeLock) {
            curr = currentPositionMs;
        }
        double currentPositionMs = curr;
        // Drawing runs 150 ms behind the clock.
        currentPositionMs -= 150.0;
        final int w = canvas.getWidth();
        final int h = Math.min(getHeight(), canvas.getHeight());
        canvas.drawColor(0xFF332E2E);
        IntonationViewerParam param = viewerParam;
        final int mReferencePoint = (int)param.mLineXPositionPx;
        // 此处的几个变量保存的是歌词刻度的位置对应的时间
        final double leftLastPositionTime = currentPositionMs - param.mLeftDurationMs;

        // Time at the right edge: the pixels right of the reference line divided by pixels per ms,
        // added to the current time.
        final double rightLastPositionTime =
                currentPositionMs + (w - mReferencePoint) / param.mLengthPxPreMs;

        // The gradient is scaled to fill the area left of the reference line and faded by the
        // shared alpha that hits raise and misses lower.
        if (highPerformance && param.mRedGradientBitmap != null) {
            Bitmap bitmap = param.resizeBitmap(param.mRedGradientBitmap, mReferencePoint, h);
            if (bitmap != null) {
                param.mRedGradientPaint.setAlpha(param.mCurrentAlpha);
                canvas.drawBitmap(bitmap, 0, 0, viewerParam.mRedGradientPaint);
            }
        }

        double mStrokeHitWidthHalf = viewerParam.mNoteHitPaint.getStrokeWidth() / 2.0f;
        // Vertical span left after keeping half a hit stroke clear at top and bottom, the same
        // mapping getHitPoint uses.
        double mVerticalLength = h - 2 * mStrokeHitWidthHalf;

        if (!editMode) {
            List<NoteItem> notes = viewerParam.noteData == null ? null : viewerParam.noteData.getNotes();
            if (notes != null) {
                int index = lastNoteIndex = this.findBeginNoteIndex(notes, leftLastPositionTime, rightLastPositionTime);
                // Despite its name this is the visible time span in ms; x = (t - left) / span * w,
                // so with left 1000, right 5000 and width 800 a note starting at 3000 lands at x
                // 400.
                double time2px = (rightLastPositionTime - leftLastPositionTime);
                if (index >= 0) {
                    for (; index < notes.size(); ++index) {
                        if ((long) notes.get(index).startTime > (long) rightLastPositionTime) {
                            // right的边界，后续都不在显示范围，中止
                            break;
                        }
                        NoteItem note = notes.get(index);
                        if (note.duration == 0) {
                            // 音符时长为0，继续处理下一个
                            continue;
                        }

                        // Start is rounded and end truncated; every visible note is drawn with the
                        // miss paint along its full length.
                        int xStart = (int) ((note.startTime - leftLastPositionTime) / time2px * w + 0.5);
                        double aimPercent = (100 - note.height) / 100.0;
                        float y = (int) (mStrokeHitWidthHalf + mVerticalLength * aimPercent);
                        int xEnd = (int) ((note.endTime - leftLastPositionTime) / time2px * w);
                        canvas.drawLine(xStart, y, xEnd, y, viewerParam.mNoteMissPaint);
                    }
                }
            }

            // Held across the whole slice loop so addNoteWithColor cannot change the list
            // mid-draw.
            synchronized (noteCache.getLock()) {
                List<NoteSlice> slices = noteCache.getSlices();
                if (slices != null) {
                    int index = -1;
                    for (int i = 0; i < slices.size(); ++i) {
                        // 找到滑动到可视范围内的第一个NoteSlice
                        NoteSlice slice = slices.get(i);
                        if (!TimeRange.rangesOverlap(slice.startTime, slice.endTime, (long) leftLastPositionTime, (long) rightLastPositionTime)) {
                            continue;
                        }
                        index = i;
                        break;
                    }
                    if (index >= 0) {
                        double time2px = (rightLastPositionTime - leftLastPositionTime);
                        for (int i = index; i < slices.size(); ++i) {
                            NoteSlice slice = slices.get(i);

                            // 求出Slice的左端对应的坐标
                            int xStart = (int) ((slice.startTime - leftLastPositionTime) / time2px * w + 0.5);

                            // 求出Slice的右端对应的坐标
                            int xEnd = (int) ((slice.endTime - leftLastPositionTime) / time2px * w);

                            // 左侧坐标不超过刻度线
                            if (xStart > mReferencePoint) {
                                xStart = mReferencePoint;
                            }

                            // 右侧坐标不超过刻度线
                            if (xEnd > mReferencePoint) {
                                xEnd = mReferencePoint;
                            }

                            // 当前slice的左侧>=右侧，跳过
                            if (xStart < xEnd) {
                                double aimPercent = (100 - slice.height) / 100.0;
                                float y = (int) (mStrokeHitWidthHalf + mVerticalLength * aimPercent);

                                // Only hit slices are drawn, clipped at the reference line so
                                // nothing shows to its right.
                                if (slice.isHit) {
                                    viewerParam.mNoteHitPaint.setColor(slice.hitColor);
                                    canvas.drawLine(xStart, y, xEnd, y, viewerParam.mNoteHitPaint);
                                }
                            }

                            // Stops after the first slice whose end reaches the reference line;
                            // slices after it are not drawn.
                            if (xEnd < mReferencePoint) {
                                continue;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Read once so the marker uses one grove value for the whole frame while the animator may
        // change the field.
        int grove = this.animatedGrove;
        canvas.drawLine(mReferencePoint, 0, mReferencePoint, h, viewerParam.mLinePaint);

        int screenPointX = mReferencePoint;

        double aimPhraseThirtyPercent = (100 - grove) / 100.0;
        int screenPointY = (int) (mStrokeHitWidthHalf + (mVerticalLength * aimPhraseThirtyPercent));

        // Grove -1 means no pitch: the reference line is still drawn, but no marker.
        if (grove == -1) {
            return;
        }
        if (highPerformance && param.mSecondHitTailingBitmap != null && param.mFirstHitTailingBitmap != null) {
            float mLeftSideW = param.mFirstHitTailingBitmap.getWidth();
            float mLeftSideH = param.mFirstHitTailingBitmap.getHeight();
            // Both tail bitmaps end at the reference line and are centred on the marker's y.
            param.mTailingMatrix.setTranslate(screenPointX - mLeftSideW, screenPointY - mLeftSideH / 2);
            param.mHitTailingPaint.setAlpha(param.mCurrentAlpha);
            canvas.drawBitmap(param.mFirstHitTailingBitmap, param.mTailingMatrix, param.mHitTailingPaint);

            float mRightSideW = viewerParam.mSecondHitTailingBitmap.getWidth();
            float mRightSideH = viewerParam.mSecondHitTailingBitmap.getHeight();
            viewerParam.mTailingMatrix.setTranslate(screenPointX - mRightSideW, screenPointY - mRightSideH / 2);
            canvas.drawBitmap(param.mSecondHitTailingBitmap, param.mTailingMatrix, param.mHitTailingPaint);
        }

        if (param.mHitGroveBitmap != null) {
            // Only left and top place the bitmap, which is drawn at its own size.
            RectF hitRect = hitRectHolder.rect;
            hitRect.left = screenPointX - param.mGrovePointRadiusPx;
            hitRect.right = screenPointX + param.mGrovePointRadiusPx;
            hitRect.top = screenPointY - param.mGrovePointRadiusPx;
            hitRect.bottom = screenPointY + param.mGrovePointRadiusPx;
            canvas.drawBitmap(param.mHitGroveBitmap, hitRect.left, hitRect.top, null);
        }
    }

    /**
     *
     * 先判断头尾
     * 找到当前有效的一个,然后采用遍历的方法,在遍历中保证范围
     */
    private int findBeginNoteIndex(List<NoteItem> notes, double leftLastPositionTime, double rightLastPositionTime) {
        // 两端时间越界
        if (notes.size() <= 0 || notes.get(0).startTime > rightLastPositionTime || notes.get(notes.size() - 1).endTime < leftLastPositionTime) {
            // Returns -1 when the list is empty or every note lies wholly right or wholly left of
            // the window.
            return -1;
        }

        // 此处判断下当前的index是否有效
        int index = 0;
        // Starting from the previous frame's index lets steady playback resume the scan near where
        // it stopped.
        if (lastNoteIndex >= 0) {
            index = lastNoteIndex;
        }

        if (index >= notes.size()) {
            return -1;
        }

        // Example with notes 0-100, 200-300, 400-500, left edge 250, start index 0: note 0 starts
        // before 250, the forward scan skips it because it ends at 100, and returns 1.
        if (notes.get(index).startTime <= leftLastPositionTime) {
            // 向后滚动,向前找于当前时间最近的第一个
            for (; index < notes.size(); ++index) {
                if (notes.get(index).endTime >= leftLastPositionTime) {
                    return index;
                }
            }
        } else {
            // 向前滚动,需要找到最前面的一个
            for (; index >= 0; --index) {
                // The backward scan returns the nearest earlier note starting at or before the
                // left edge, or 0 when none does.
                if (notes.get(index).startTime <= leftLastPositionTime) {
                    return index;
                }
                if (index == 0) {
                    return index;
                }
            }
        }
        Log.e(TAG, "error：findBiginNoteIndex go to end!!");
        return -1;
    }


    /**
     * Uses a fixed default hit color.
     */
    private synchronized void addNote(int targetHeight, long streamContainerStartTime, long streamContainerEndTime) {
        addNoteWithColor(targetHeight, streamContainerStartTime, streamContainerEndTime, Color.parseColor("#ff5951"));
    }


    /**
     * For each note overlapping the sung span, builds a slice over the overlap, marked hit when
     * the note height is within 3 of targetHeight; only hit slices with positive length are kept.
     */
    private synchronized void addNoteWithColor(int targetHeight, long streamContainerStartTime, long streamContainerEndTime, int hitColor) {
        long streamContainerLimitStartTime = getRealTimePosition();
        double leftLastPositionTime = streamContainerLimitStartTime - viewerParam.mLeftDurationMs;

        // 移除可视范围之外的NoteSlice
        noteCache.removeNonOverlapping((long) leftLastPositionTime - 1000L, streamContainerLimitStartTime + 1000L);

        NoteData noteData = viewerParam.noteData;
        if (noteData == null) {
            return;
        }

        // A sung span that matches no note lowers the shared alpha and adds nothing.
        int startIndex = noteData.findHitIndex(streamContainerStartTime, streamContainerEndTime);
        if (startIndex < 0) {
            // 说明当前没找到匹配的NoteHit
            viewerParam.discreaseAlpha();
            return;
        }

        // lastRange holds the sung span for the whole loop, while noteRange and hitRange are
        // rewritten for each note.
        lastRange.setRange(streamContainerStartTime, streamContainerEndTime);
        synchronized (noteCache.getLock()) {
            NoteSlice slice = new NoteSlice();
            List<NoteItem> localNotes = viewerParam.noteData.getNotes();
            if (localNotes == null || startIndex >= localNotes.size()) {
                return;
            }
            int lastIndex = localNotes.size();
            boolean over = false;
            for (int i = startIndex; !over; ) {
                NoteItem noteItem = localNotes.get(i);
                noteRange.setRange(noteItem.startTime, noteItem.endTime);
                // intersect fills hitRange, whose start and length become the slice's times.
                if (lastRange.intersect(noteRange, hitRange)) {
                    // 音高在目标±3范围内即为命中
                    int ninetyNineHeight = noteItem.height;
                    int extraPercent = 3;
                    // Example: targetHeight 50 hits notes of height 47 to 53, while height 54
                    // misses.
                    if ((int) ninetyNineHeight > targetHeight + extraPercent || (int) ninetyNineHeight < targetHeight - extraPercent) {
                        slice.isHit = false;
                    } else {
                        slice.isHit = true;
                    }
                    slice.startTime = (int) hitRange.start;
                    slice.duration = (int) hitRange.getLength();
                    slice.height = noteItem.height;
                    slice.endTime = slice.startTime + slice.duration;
                    slice.hitColor = hitColor;
                    // 提高 or 降低透明度
                    if (slice.isHit) {
                        viewerParam.increaseAlpha();
                    } else {
                        viewerParam.discreaseAlpha();
                    }
                    // A fresh NoteSlice is made only after one is stored, so the stored slice is
                    // never overwritten; missed slices reuse the same object and are dropped.
                    if (slice.isHit && slice.duration > 0) {
                        noteCache.addSlice(slice, viewerParam.mLengthPrePx);
                        slice = new NoteSlice();
                    }
                }
                // Moves to the next note only while it starts before the sung span ends; otherwise
                // the loop ends.
                if (++i < lastIndex && localNotes.get(i).startTime < lastRange.end) {
                    continue;
                } else {
                    over = true;
                }
            }
        }
    }

    private void animateGroveTo(int newgrove) {
        // lastGroveIndex changes at once, while the tween from the shown grove to the new one runs
        // later on the UI thread over 40 ms.
        if (newgrove != lastGroveIndex) {
            this.post(new Runnable() {
                @Override
                public void run() {
                    groveAnimator.cancel();
                    groveAnimator.setDuration(40);
                    groveAnimator.setIntValues(animatedGrove, newgrove);
                    groveAnimator.start();
                }
            });
            lastGroveIndex = newgrove;
        }
    }

    static class EmptyMarker {}
}
