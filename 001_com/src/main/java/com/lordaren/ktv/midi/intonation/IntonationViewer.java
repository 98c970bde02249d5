/*
 * Draws a pitch strip: target notes from NoteData scroll past a fixed vertical line, hit slices
 * built from sung pitch are drawn to its left, and a pointer marks the current pitch on the line.
 * start and startAt anchor startTimeOffset and schedule a timer task. Each tick posts a runnable
 * that updates recordPosition and invalidates the view, and onDraw derives the visible time window
 * from that position. The setGrove variants animate the pointer and turn the overlap of a sung
 * interval with the notes into NoteSlice entries in hitSlices, which drawing reads under the same
 * collection lock. setNoteData must come first, because drawing and slice building return early
 * without note data.
 */
package com.lordaren.ktv.midi.intonation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.plattysoft.leonids.ParticleSystem;
import com.tencent.karaoke.audiobasesdk.NoteItem;
import com.lordaren.ktv.buildaar.R;
import com.lordaren.ktv.common.util.ConfigHolder;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.midi.TimerScheduler;
import com.lordaren.ktv.midi.util.PerformanceUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scrolls notes from right to left past a vertical line at mLineXPositionPx, and draws the sung
 * pitch as a pointer on that line. The position clock is recordPosition = elapsedRealtime -
 * startTimeOffset. A TimerScheduler task refreshes it every updateInterval ms on the UI thread.
 */
public class IntonationViewer extends View {

    public static class HitGroveRect {
        public RectF bounds = new RectF();
    }

    /**
     * Timer period in ms for position refreshes; 30 ms gives about 33 redraws per second.
     */
    protected int updateInterval = 30;
    /**
     * Written under lock by updateRecordPosition, seekTo and startAt, and read under lock by
     * onDraw. It is volatile because getCurrentTime reads it without the lock.
     */
    protected volatile long recordPosition;
    protected boolean playing = false;

    protected Activity activity;
    /**
     * Last percent passed to a setGrove variant; setNoteDataAndReset sets it to -1.
     */
    private final AtomicInteger grove = new AtomicInteger(-1);
    protected Object lock = new Object();
    /**
     * Clock value minus the position at start or seek. Example: seeking to 10000 at clock 50000
     * gives 40000, so at clock 50300 the position reads 10300.
     */
    protected long startTimeOffset;
    /**
     * Percent shown by the pointer; heightAnimator's listener writes it and onDraw reads it. A
     * negative value hides the pointer.
     */
    protected int animatedPercent;
    ValueAnimator heightAnimator;
    protected IntonationViewerParam viewerParam;
    protected NoteSliceCollection hitSlices = new NoteSliceCollection();
    protected HitGroveRect hitGroveRect;

    /**
     * First visible note index from the last frame. findBeginNoteIndex starts its scan here
     * instead of at 0, and new note data resets it to -1.
     */
    protected int lastNoteIndex = -1;
    /**
     * Scratch ranges reused by processGroveSlices, which is synchronized, so callers do not
     * overlap on them.
     */
    private final TimeRange grovePeriod = new TimeRange();
    private final TimeRange tempPeriod = new TimeRange();
    private final TimeRange notePeriod = new TimeRange();

    /**
     * The creation clock makes the timer key unique per instance, so stop cancels only this
     * viewer's task.
     */
    protected final String updateTimerName = "IntonationViewer_UpdateUiTimer_" + SystemClock.elapsedRealtime();

    protected int[] location = new int[2];

    /**
     * Clock time of the last particle burst, used for the 150 ms spacing in drawParticleAnimation.
     */
    protected long lastParticleTime;

    protected boolean landscape = false;
    public boolean showAudioNoteAnim = true;
    /**
     * Index of the slice that last fired a burst, so later frames do not fire it again.
     */
    protected int lastHitIndex = -1;
    protected boolean shortAudioMode = false;
    private boolean verboseLog = false;
    protected boolean allowTailing = true;
    private boolean allowAudioNoteAnim = true;
    /**
     * Set once in initParams; it gates both the red gradient and the tail bitmaps.
     */
    protected boolean highPerformance;

    public IntonationViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must exist before initParams, which adds the listener that copies values into
        // animatedPercent. animateToHeight replaces these 0..0 values before each run.
        heightAnimator = ObjectAnimator.ofInt(0, 0);
        this.verboseLog = (Boolean) ConfigHolder.INTONATION_VERBOSE_LOG.get().getValue();
        // initParams builds viewerParam, so no drawing or slice method can run before this line.
        initParams(isRedGradientDisabled(context, attrs), attrs);
    }

    public void setNoteData(NoteData noteData) {
        setNoteDataAndReset(noteData, null);
    }

    /**
     * postInvalidate may be called off the UI thread. The timer runnable calls this after each
     * position update.
     */
    public void invalidateView() {
        synchronized (this) {
            postInvalidate();
        }
    }

    /**
     * Moves the stored position to the live clock; only the timer runnable calls it, so the
     * position advances once per tick.
     */
    protected void updateRecordPosition() {
        synchronized (lock) {
            recordPosition = getSysTime() - startTimeOffset;
        }
    }

    public long getRealTimePosition() {
        synchronized (lock) {
            return getSysTime() - startTimeOffset;
        }
    }

    /**
     * Cancels the timer so the position stops advancing. recordPosition keeps its last value, so
     * start resumes from there. The animator cancel is posted so it runs on the UI thread, where
     * animateToHeight also drives the animator.
     */
    public void stop() {
        playing = false;
        Logger.i("IntonationViewer", "stop: ");
        TimerScheduler.getInstance().cancel(updateTimerName);
        post(new Runnable() {
            @Override
            public void run() {
                heightAnimator.cancel();
            }
        });
    }

    /**
     * Stopping here cancels the scheduled task, so it no longer posts updates to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        Logger.i("IntonationViewer", "onDetachedFromWindow -> stop");
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SystemClock.uptimeMillis();
        boolean isInEditMode = isInEditMode();
        double realTime;
        synchronized (lock) {
            realTime = recordPosition;
        }

        realTime -= 150;
        int w = canvas.getWidth();
        int h = Math.min(getHeight(), canvas.getHeight());
        int lineXPosition = (int) viewerParam.mLineXPositionPx;
        double beginTime = realTime - viewerParam.mLeftDurationMs;
        double endTime = realTime + (w - lineXPosition) / viewerParam.mLengthPxPreMs;
        int everyLineHeight = 0;
        int offsetY = 0;

        // 缓冲图
        drawRedGradient(canvas, h, lineXPosition, offsetY);
        // 移动的音符
        double m = viewerParam.mNoteHitPaint.getStrokeWidth() / 2.0f;
        // m is half the hit stroke and n is the height left over, so percent p maps to y = (100 -
        // p) / 100 * n + m. That puts 100 at m and 0 at h - m, keeping the stroke inside the view.
        // Example: h 200, stroke 10, p 60 gives 0.4 * 190 + 5 = 81.
        double n = h - 2.0 * m;
        // Notes are skipped in the layout editor preview.
        if (!isInEditMode) {
            drawNotes(canvas, beginTime, endTime, w, lineXPosition, m, n, 0);
        }
        // two line
        int p = animatedPercent < 0 ? -1 : animatedPercent;
        // A negative percent becomes -1, which drawLineAndGrove treats as no pointer. The y value
        // uses the same mapping as the notes.
        drawLineAndGrove(canvas, lineXPosition, h, p, (int) ((100 - p) / 100.0 * n + m), everyLineHeight);

        SystemClock.uptimeMillis();
    }

    /**
     * Only on high-performance devices: scales the gradient bitmap to the area left of the line
     * and draws it with mCurrentAlpha. processGroveSlices raises that alpha on hits and lowers it
     * on misses.
     */
    protected void drawRedGradient(Canvas canvas, int mh, int lineXPosition, int offsetY) {
        if (highPerformance) {
            if (viewerParam.mRedGradientBitmap != null && !viewerParam.mRedGradientBitmap.isRecycled()) {
                canvas.save();
                Bitmap tempBitmap = viewerParam.resizeBitmap(viewerParam.mRedGradientBitmap, lineXPosition, mh);
                if (tempBitmap != null) {
                    viewerParam.mRedGradientPaint.setAlpha(viewerParam.mCurrentAlpha);
                    canvas.drawBitmap(tempBitmap, 0, offsetY, viewerParam.mRedGradientPaint);
                }
                canvas.restore();
            }
        }
    }

    /**
     * Draws in two passes: target notes as miss-paint lines across the whole window, then hit
     * slices clipped at the line. Both passes use onDraw's time-to-x and percent-to-y mappings.
     */
    protected void drawNotes(Canvas canvas, double beginTime, double endTime, int w, int lineXPosition, double m, double n, int everyLineHeight) {

        NoteData noteData = null;
        if (viewerParam.noteData != null) {
            noteData = viewerParam.noteData;
        }

        List<NoteItem> notes = (noteData == null) ? null : noteData.getNotes();
        if (notes == null) {
            return;
        }
        // Stored in lastNoteIndex so the next frame's search starts here.
        int beginNoteIndex = findBeginNoteIndex(notes, beginTime, endTime);
        lastNoteIndex = beginNoteIndex;
        double timeScale = endTime - beginTime;
        if (beginNoteIndex >= 0) {
            int startX = 0;
            int size = notes.size();
            long endMs = (long) endTime;
            for (int i = beginNoteIndex; i < size; i++) {
                NoteItem item = notes.get(i);
                if (item.startTime > endMs) {
                    break;
                }
                if (i + 1 < size) {
                    NoteItem nextNote = notes.get(i + 1);

                    // Notes of equal height whose gap is at most 50 ms join into one line. startX
                    // keeps the first note's x while the loop skips ahead, until the run ends or
                    // the next note lies past the window. Example: notes 1000-1200 and 1230-1400
                    // at height 40 draw one line from the x of 1000 to the x of 1400.
                    boolean continueAudio = (nextNote.height == item.height) && Math.abs(nextNote.startTime - item.endTime) <= 50;

                    if (continueAudio) {
                        if (startX == 0) {
                            startX = (int) ((item.startTime - beginTime) / timeScale * w + 0.5);
                            // 0 means no saved start, so a real x of 0 is stored as -1 and later
                            // clamped to 0.
                            if (startX == 0) {
                                startX = -1;
                            }
                        }
                        if (nextNote.startTime <= endMs) {
                            continue;
                        }
                    }
                }
                // A zero-length note outside a merged run draws nothing.
                if (item.duration == 0 && startX == 0) {
                    continue;
                }
                int endX = (int) ((item.endTime - beginTime) / timeScale * w);
                int originY = (int) ((100 - item.height) / 100.0 * n + m);
                originY = originY + everyLineHeight;
                // a merged run of notes starts at the saved startX, a single note at its own start
                int lineStartX;
                if (startX == 0) {
                    lineStartX = (int) ((item.startTime - beginTime) / timeScale * w + 0.5);
                } else {
                    lineStartX = startX;
                }
                // Notes that began before the window are clamped to the left edge.
                if (lineStartX < 0) {
                    lineStartX = 0;
                }
                if (lineStartX < endX) {
                    canvas.drawLine(lineStartX, originY, endX, originY, viewerParam.mNoteMissPaint);
                }
                // Clears the saved start so the next note begins a new run.
                startX = 0;
            }
        }

        // Read under the collection lock because processGroveSlices adds and removes slices under
        // the same lock.
        synchronized (hitSlices.getLock()) {

            List<NoteSlice> slices = hitSlices.getSlices();
            if (slices == null) {
                return;
            }
            int beginSliceIndex = -1;
            // Linear scan for the first slice that overlaps the window. The loop below draws from
            // there until a slice reaches the line.
            for (int i = 0; i < slices.size(); i++) {
                NoteSlice slice = slices.get(i);
                if (verboseLog) {
                    Logger.d("IntonationViewer", "slice.startTime " + slice.startTime + " slice.endTime " + slice.endTime
                            + " beginMs " + beginTime + " endMs " + endTime);
                }
                if (TimeRange.rangesOverlap(slice.startTime, slice.endTime, (long) beginTime, (long) endTime)) {
                    beginSliceIndex = i;
                    break;
                }
            }

            if (verboseLog) {
                Logger.d("IntonationViewer", "beginNoteIndex " + beginSliceIndex);
            }
            if (beginSliceIndex < 0) {
                return;
            }

            for (int i = beginSliceIndex; i < slices.size(); i++) {
                NoteSlice slice = slices.get(i);
                int startX = (int) ((slice.startTime - beginTime) / timeScale * w + 0.5);
                int endX = (int) ((slice.endTime - beginTime) / timeScale * w);
                if (verboseLog) {
                    Logger.d("IntonationViewer", "startX " + startX + " endX " + endX + " lineXPosition "
                            + lineXPosition);
                }

                // Clipping at the line keeps hits from showing to its right. A slice that
                // collapses at the line ends the loop; one that collapses before it is skipped.
                if (startX > lineXPosition) {
                    startX = lineXPosition;
                }
                if (endX > lineXPosition) {
                    endX = lineXPosition;
                }
                if (startX >= endX) {
                    if (endX >= lineXPosition) {
                        break;
                    }
                    continue;
                }

                int offsetY = (int) ((100 - slice.height) / 100.0 * n + m);
                offsetY = offsetY + everyLineHeight;
                // Only hit slices are drawn. The paint color is set per slice because slices can
                // carry different hit colors.
                if (slice.isHit) {
                    viewerParam.mNoteHitPaint.setColor(slice.hitColor);
                    if (verboseLog) {
                        Logger.d("IntonationViewer", "drawLine " + startX + " " + endX

                                + " y " + offsetY);
                    }
                    canvas.drawLine(startX, offsetY, endX, offsetY, viewerParam.mNoteHitPaint);
                    // A burst fires at most once per slice: isSelected and lastHitIndex both block
                    // repeats, and both animation flags must allow it.
                    if (showAudioNoteAnim && allowAudioNoteAnim && (slice.showNoteAnim && !slice.isSelected) && lastHitIndex != i) {
                        lastHitIndex = i;
                        slice.isSelected = true;
                        this.drawParticleAnimation(lineXPosition, offsetY);
                    }
                }
                if (endX >= lineXPosition) {
                    break;
                }
            }
        }
    }

    /**
     * Draws the full-height line and then, unless currentPercent is -1, the tail bitmaps and the
     * pointer bitmap centred at (line, height). The pointer's bounds are kept in hitGroveRect.
     */
    protected void drawLineAndGrove(Canvas canvas, int lineXPosition, int mh, int currentPercent, int height, int everyLineHeight) {
        // two line
        canvas.drawLine(lineXPosition, everyLineHeight, lineXPosition, mh + everyLineHeight, viewerParam.mLinePaint);
        // draw grove
        if (currentPercent != -1) {
            if (allowTailing && highPerformance) {
                if (viewerParam.mSecondHitTailingBitmap != null && viewerParam.mFirstHitTailingBitmap != null) {
                    float width = viewerParam.mFirstHitTailingBitmap.getWidth();
                    float corrHeight = viewerParam.mFirstHitTailingBitmap.getHeight();
                    corrHeight = corrHeight / 2.0f;
                    // Each tail bitmap ends at the line on the right and is vertically centred on
                    // the pointer y.
                    viewerParam.mTailingMatrix.setTranslate(((float) lineXPosition) - width, height - corrHeight);
                    viewerParam.mHitTailingPaint.setAlpha(viewerParam.mCurrentAlpha);
                    canvas.drawBitmap(viewerParam.mFirstHitTailingBitmap, viewerParam.mTailingMatrix, viewerParam.mHitTailingPaint);
                    float width2 = viewerParam.mSecondHitTailingBitmap.getWidth();
                    float corrHeight2 = viewerParam.mSecondHitTailingBitmap.getHeight();
                    corrHeight2 = corrHeight2 / 2.0f;
                    viewerParam.mTailingMatrix.setTranslate(((float) lineXPosition) - width2, height - corrHeight2);
                    canvas.drawBitmap(viewerParam.mSecondHitTailingBitmap, viewerParam.mTailingMatrix, viewerParam.mHitTailingPaint);
                }
            }

            Bitmap bitmap = viewerParam.mHitGroveBitmap;
            if (bitmap != null) {
                // Square of side twice mGrovePointRadiusPx around the pointer; the bitmap is drawn
                // from its top-left corner.
                hitGroveRect.bounds.left = lineXPosition - viewerParam.mGrovePointRadiusPx;
                hitGroveRect.bounds.right = lineXPosition + viewerParam.mGrovePointRadiusPx;
                hitGroveRect.bounds.top = height - viewerParam.mGrovePointRadiusPx;
                hitGroveRect.bounds.bottom = height + viewerParam.mGrovePointRadiusPx;
                canvas.drawBitmap(bitmap, hitGroveRect.bounds.left, hitGroveRect.bounds.top, null);
            }
        }
    }

    /**
     * Skipped without an activity and limited to one burst per 150 ms. Emits at the line position
     * converted to screen coordinates with getLocationOnScreen. Any exception is logged and
     * ignored, so a failed burst does not interrupt drawing.
     */
    protected void drawParticleAnimation(int lineXPosition, int offsetY) {
        try {
            if (this.activity == null) {
                return;
            }
            // Spacing of at least 150 ms is measured with the elapsed real-time clock.
            long elapsedTime = SystemClock.elapsedRealtime();
            if (elapsedTime - lastParticleTime < 150) {
                return;
            }
            lastParticleTime = elapsedTime;
            // Math.random() * 100 gives 0..99, and mod 3 picks drawable 0, 1 or 2.
            int iRand = (int) (Math.random() * 100.0);
            int[] drawIds = {R.drawable.particle_1, R.drawable.particle_2, R.drawable.particle_3};
            iRand %= drawIds.length;
            int drawId = drawIds[iRand];
            ParticleSystem particles = new ParticleSystem(this.activity, 2, drawId, 2000L)
                    .a(0.05f, 0.15f, 200, 270).setAcceleration(2E-7f, 260).b(3E-7f, 0.6E-4f, 200, 270)
                    .setRotationSpeed(30f).a(2000L);
            this.getLocationOnScreen(this.location);
            particles.a(lineXPosition + this.location[0], offsetY + this.location[1]);
        } catch (Exception e) {
            Log.i("IntonationViewer", "drawStarAnimation: exception occur");
        }
    }

    /**
     * Returns -1 when there are no notes or the window lies wholly before the first note or after
     * the last. Otherwise it starts at the cached index. If that note starts at or before
     * beginTime, it scans forward to the first note ending at or after beginTime. If not, it scans
     * back to a note starting at or before beginTime, stopping at 0. Example: notes ending at
     * 1000, 2000 and 3000, cache 0, beginTime 1500 returns 1.
     */
    protected int findBeginNoteIndex(List<NoteItem> notes, double beginTime, double endTime) {
        if (notes.size() > 0 && (!(notes.get(0).startTime > endTime)) && (!(notes.get(notes.size() - 1).endTime < beginTime))) {
            int startNoteIndex = lastNoteIndex < 0 ? 0 : lastNoteIndex;
            // A cached index past the end returns -1 for this frame.
            if (startNoteIndex >= notes.size()) {
                return -1;
            }
            if (notes.get(startNoteIndex).startTime <= beginTime) {
                for (int i = startNoteIndex; i < notes.size(); i++) {
                    if (notes.get(i).endTime >= beginTime) {
                        return i;
                    }
                }
            } else {
                for (int i = startNoteIndex; i >= 0; i--) {
                    if (notes.get(i).startTime <= beginTime || i == 0) {
                        return i;
                    }
                }
            }
            Log.e("IntonationViewer", "error：findBiginNoteIndex go to end!!");
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Treats every overlapping note as hit unless percent is 0, because processGrove passes isHit
     * true.
     */
    public void setGrove(int percent, long startMs, long endMs) {
        grove.set(percent);
        animateToHeight(percent);
        processGrove(percent, startMs, endMs);
    }

    private synchronized void processGrove(int percent, long startMs, long endMs) {
        processGroveSlices(percent, true, startMs, endMs, NoteSlice.DEFAULT_HIT_COLOR);
    }

    public void setNoteDataAndReset(NoteData noteData, List<Object> list) {
        viewerParam.noteData = noteData;
        // seekTo(0) clears hitSlices when the old position was more than 500 ms away. The -1 grove
        // then hides the pointer.
        seekTo(0);
        setGrove(-1, 0, 0);
        lastHitIndex = lastNoteIndex = -1;
    }

    /**
     * isHit decides whether a note 3 or more percent away from the sung pitch still counts as hit.
     */
    public void setGrove(int percent, boolean isHit, long startMs, long endMs) {
        grove.set(percent);
        animateToHeight(percent);
        processGroveSlices(percent, isHit, startMs, endMs, NoteSlice.DEFAULT_HIT_COLOR);
    }

    /**
     * Turns a sung interval into slices. Starting from findHitIndex, each note overlapping
     * startMs..endMs gives a slice covering the overlap, at the note's height. Only hit slices
     * with positive length are stored. Each hit raises the gradient alpha; each miss, or an
     * interval matching no note, lowers it.
     */
    private synchronized void processGroveSlices(int percent, boolean isHit, long startMs, long endMs, int hitColor) {
        if (viewerParam == null || viewerParam.noteData == null) {
            Log.i("IntonationViewer", "processNewGroveEx: note data is null,may be has recycle");
            return;
        }
        long realTime = getRealTimePosition();
        long beginTime = (long) (realTime - viewerParam.mLeftDurationMs);
        // Drops slices outside the range from 1 s before the window start to 1 s after the live
        // position, so the list stays near the visible range.
        hitSlices.removeNonOverlapping(beginTime - 1000L, realTime + 1000L);
        int searchIndex = viewerParam.noteData.findHitIndex(startMs, endMs);
        if (searchIndex >= 0) {
            grovePeriod.setRange(startMs, endMs);
            synchronized (hitSlices.getLock()) {
                NoteSlice slice = new NoteSlice();
                boolean end = false;
                List<NoteItem> noteItems = viewerParam.noteData.getNotes();
                if (noteItems == null) {
                    Log.i("IntonationViewer", "processNewGroveEx: noteItems is null");
                    return;
                }
                int count = noteItems.size();
                while (!end) {
                    NoteItem noteItem = noteItems.get(searchIndex);
                    notePeriod.setRange(noteItem.startTime, noteItem.endTime);
                    if (grovePeriod.intersect(notePeriod, tempPeriod)) {
                        if (percent == 0) {
                            slice.isHit = false;
                        } else {
                            // Example: a note at height 50 with percent 52 is hit; with percent 53
                            // it is hit only when isHit is true.
                            slice.isHit = (Math.abs(noteItem.height - percent) < 3) || isHit;
                        }
                        slice.startTime = (int) tempPeriod.start;
                        slice.duration = (int) tempPeriod.getLength();
                        slice.height = noteItem.height;
                        slice.endTime = slice.startTime + slice.duration;
                        slice.hitColor = hitColor;
                        slice.showNoteAnim = showAudioNoteAnim;

                        if (slice.isHit) {
                            viewerParam.increaseAlpha();
                        } else {
                            viewerParam.discreaseAlpha();
                        }
                        if (verboseLog) {
                            Logger.d("IntonationViewer", "slice.mIsHit " + slice.isHit + " slice.startTime " + slice.startTime
                                    + " slice.height " + slice.height + " slice.endTime " + slice.endTime);
                        }
                        if (slice.isHit && slice.duration > 0) {
                            // A new object replaces the stored one, so the next iteration does not
                            // change it; a miss reuses the same object.
                            hitSlices.addSlice(slice, viewerParam.mLengthPrePx);
                            slice = new NoteSlice();
                        }
                    }

                    searchIndex++;
                    // Stops after the last note or at the first note starting at or after the
                    // interval end.
                    if (searchIndex >= count || noteItems.get(searchIndex).startTime >= grovePeriod.end) {
                        end = true;
                    }
                }
            }
        } else {
            this.viewerParam.discreaseAlpha();
        }
    }

    /**
     * Same as the three-argument setGrove, but slices use the given color.
     */
    public void setGrove(int percent, long startMs, long endMs, int hitColor) {
        grove.set(percent);
        animateToHeight(percent);
        processGroveSlices(percent, true, startMs, endMs, hitColor);
    }

    /**
     * Resumes from the stored position, which stop leaves at its last value.
     */
    public synchronized void start() {
        synchronized (lock) {
            startAt(recordPosition);
        }
    }

    /**
     * Calls stop first so only one task runs under updateTimerName. Then sets the offset so the
     * clock reads startPositionMs now. Slices are cleared on a jump of more than 500 ms, so hits
     * from the old time are not drawn at the new one.
     */
    public synchronized void startAt(final long startPositionMs) {
        Logger.i("IntonationViewer", "start -> startPosition:" + startPositionMs + ", mRecordPositionMs:" + recordPosition);
        stop();
        playing = true;
        synchronized (this.lock) {
            startTimeOffset = getSysTime() - startPositionMs;
            if (Math.abs(recordPosition - startPositionMs) > 500) {
                hitSlices.clear();
                if (verboseLog)
                    Logger.d("IntonationViewer", "start mHitNoteSlices.clear()");
            }
            recordPosition = startPositionMs;
        }

        TimerScheduler.SchedulerTask startTimer = new TimerScheduler.SchedulerTask() {
            private final Runnable updateRunnable = new Runnable() {

                @Override
                public void run() {
                    // Runnables already queued when the task was cancelled exit here without
                    // updating.
                    if (isCancelled()) {
                        return;
                    }
                    updateRecordPosition();
                    // Invalidation is skipped while hidden, but the position still advances.
                    if (getVisibility() == View.VISIBLE) {
                        invalidateView();
                    }
                }
            };

            @Override
            public void onTick() {
                post(updateRunnable);
            }
        };

        // First tick right away, then every updateInterval ms.
        TimerScheduler.getInstance().schedule(updateTimerName, 0L, updateInterval, startTimer);
    }

    /**
     * Moves the clock without touching the timer; while playing, the position continues from ms.
     */
    public void seekTo(long ms) {
        Logger.d("IntonationViewer", "seekTo -> ms:" + ms);
        synchronized (this.lock) {
            startTimeOffset = getSysTime() - ms;
            if (Math.abs(recordPosition - ms) > 500) {
                hitSlices.clear();
                if (verboseLog) {
                    Logger.d("IntonationViewer", "seekTo mHitNoteSlices.clear()");
                }
            }
            recordPosition = ms;
        }
    }

    /**
     * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so stored
     * offsets stay consistent.
     */
    public final static long getSysTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Position from the last tick or seek, not the live clock that getRealTimePosition reads.
     */
    public int getCurrentTime() {
        return (int) recordPosition;
    }

    public int getGrove() {
        return grove.get();
    }

    public IntonationViewerParam getIntonationViewerParam() {
        return this.viewerParam;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return super.hasOverlappingRendering();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posted so the animator runs on the UI thread. Canceling first lets a new target restart from
     * the value shown now, moving there over 40 ms. A target of -1 ends at -1, which hides the
     * pointer.
     */
    protected void animateToHeight(final int targetHeight) {
        post(new Runnable() {
            @Override
            public void run() {
                final ValueAnimator animator = heightAnimator;
                animator.cancel();
                animator.setDuration(40);
                animator.setIntValues(animatedPercent, targetHeight);
                animator.start();
            }
        });
    }

    /**
     * Reads the landscape, note-animation and short-audio attributes, then builds viewerParam with
     * the gradient flag and orientation. The listener copies each animated value into
     * animatedPercent for onDraw.
     */
    protected void initParams(boolean disableRedgradient, AttributeSet attrs) {

        boolean isEditMode = isInEditMode();
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.IntonationViewer);
        this.landscape = array.getBoolean(R.styleable.IntonationViewer_landscape_made, false);
        this.showAudioNoteAnim = array.getBoolean(R.styleable.IntonationViewer_show_audio_note_anim, true);
        this.shortAudioMode = array.getBoolean(R.styleable.IntonationViewer_short_audio_mode, false);
        array.recycle();
        this.viewerParam = new IntonationViewerParam(getContext(), isEditMode, disableRedgradient, this.landscape);
        this.hitGroveRect = new HitGroveRect();
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final Object obj = animation.getAnimatedValue();
                if (obj == null) {
                    Logger.w("IntonationViewer", "init -> getAnimatedValue return null");
                    return;
                }
                animatedPercent = (Integer) obj;
            }
        });
        this.highPerformance = PerformanceUtil.isHigh();
    }

    /**
     * Returns false when context or attributes are null, so views created in code keep the
     * gradient.
     */
    protected boolean isRedGradientDisabled(Context context, AttributeSet attributeSet) {
        boolean disableRedGradient = false;

        if (context != null && attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.IntonationViewer);
            if (array == null) {
                return disableRedGradient;
            }

            disableRedGradient = array.getBoolean(R.styleable.IntonationViewer_disable_RedGradient, false);
            Log.i("IntonationViewer", "isRedGradientForbid() >>> disable red gradient:" + disableRedGradient);
            array.recycle();
        }

        return disableRedGradient;
    }

    /**
     * Uses onDraw's percent-to-y mapping with the view height, so pt matches where the pointer is
     * drawn. Example: height 200, stroke 10, grove 60 gives (lineX, 81).
     */
    public void getGrovePoint(int grove, Point pt) {
        int currentPercent = grove;
        int lineXPosition = (int) viewerParam.mLineXPositionPx;
        double m = viewerParam.mNoteHitPaint.getStrokeWidth() / 2.0f;
        double n = getHeight() - 2.0 * m;
        int height = (int) ((100 - currentPercent) / 100.0 * n + m);

        if (pt != null) {
            pt.x = lineXPosition;
            pt.y = height;
        }
    }

    /**
     * Turns particle bursts on or off; bursts need both this flag and showAudioNoteAnim.
     */
    public void setAllowDrawAudioNoteAnim(boolean allowDrawNoteParticleAnim) {
        allowAudioNoteAnim = allowDrawNoteParticleAnim;
    }

    /**
     * Only controls the tail bitmaps in drawLineAndGrove, which still also require
     * highPerformance.
     */
    public void setAllowmHighPerformance(boolean allowHighPerformance) {
        this.allowTailing = allowHighPerformance;
    }

}
