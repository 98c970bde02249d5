/*
 * Draws short flying-note animations. addNote, when run on the main thread, adds at most one note
 * per second, gives it one of two built-in keyframe tracks at random, and starts a named 100 ms
 * timer. Each tick posts to the view's thread, advances every note by one keyframe, drops notes
 * whose track is used up, clears all notes once more than ten pile up, and invalidates. onDraw
 * then paints the note bitmap with each note's rotation, scale, alpha and position. The timer is
 * cancelled on detach. The bitmap, random generator and tracks are loaded only on high-performance
 * devices, and addNote does nothing on other devices.
 */
package com.lordaren.ktv.midi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.buildaar.R;
import com.lordaren.ktv.midi.animation.AnimationState;
import com.lordaren.ktv.midi.animation.Keyframe;
import com.lordaren.ktv.midi.animation.KeyframeList;
import com.lordaren.ktv.midi.intonation.IntonationViewer;
import com.lordaren.ktv.midi.util.DisplayUtil;
import com.lordaren.ktv.midi.util.PerformanceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class NoteFlyAnimationView extends View {
    /**
     * Stays null when the device is not high-performance or decoding ran out of memory; onDraw
     * then draws nothing, though notes still advance.
     */
    public Bitmap noteBitmap;

    private final int updatePeriod = 100;
    /**
     * Sideways swing in pixels that a keyframe's left value scales as a percentage, so 100 moves a
     * note the full 32 dp.
     */
    private final int noteOffset;
    /**
     * Read and changed only on the main thread: addNote checks for it, and ticks post their work
     * to the view.
     */
    private final LinkedList<FlyingNote> flyingNotes;
    private final Paint paint;
    private final Matrix matrix;
    private ArrayList<KeyframeList> noteTracks;
    private long lastAddTime;
    private Random random;
    private final TimerScheduler.SchedulerTask callback;

    /**
     * Uses the inherited fields as follows: frame is the track index, count is the keyframe row,
     * offsetX and offsetY are the start point, width and height are the end point, and keyframe
     * holds the computed state that is drawn.
     */
    private static final class FlyingNote extends AnimationState {

    }

    /**
     * Keeps the named timer from being scheduled twice; stopUpdateTimer cancels it by the same
     * name.
     */
    private boolean mTimerRunning;

    public NoteFlyAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        noteTracks = new ArrayList<KeyframeList>();
        flyingNotes = new LinkedList<FlyingNote>();
        lastAddTime = 0;
        noteOffset = DisplayUtil.dpToPx(AppContextHolder.getContext(), 32.0);
        paint = new Paint();
        matrix = new Matrix();
        callback = new TimerScheduler.SchedulerTask() {
            @Override
            public void onTick() {
                // Only posts while the view has a window token, so no UI work is queued for a
                // detached view.
                if (NoteFlyAnimationView.this.getWindowToken() != null) {
                    NoteFlyAnimationView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is invalidated while the list is empty, so an idle view is
                            // not redrawn.
                            if (!flyingNotes.isEmpty()) {
                                Iterator<FlyingNote> it = flyingNotes.iterator();
                                while (it.hasNext()) {
                                    FlyingNote next = it.next();
                                    KeyframeList list = noteTracks.get(next.frame);
                                    // Each tick moves a note one row on; it is removed on the tick
                                    // where count reaches the track's length, so a 19-row track
                                    // lasts about 1.9 s.
                                    next.count++;
                                    if (next.count < list.keyframes.size()) {
                                        NoteFlyAnimationView.this.updateNotePosition(next);
                                    } else {
                                        // Removing through the iterator lets the list shrink
                                        // during the loop without a
                                        // ConcurrentModificationException.
                                        it.remove();
                                    }
                                }
                                NoteFlyAnimationView.this.clearOldNotes();
                                NoteFlyAnimationView.this.invalidate();
                            }
                        }
                    });
                }
            }
        };
        // Skips resource loading in the layout editor; onDraw skips drawing there as well.
        if (!isInEditMode()) {
            loadResources();
        }
    }

    private void startUpdateTimer() {
        if (!mTimerRunning) {
            mTimerRunning = true;
            TimerScheduler.getInstance().schedule("NoteFlyAnimationViewUpdateUiTimer", 0, 100, callback);
        }
    }

    private void stopUpdateTimer() {
        if (mTimerRunning) {
            mTimerRunning = false;
            TimerScheduler.getInstance().cancel("NoteFlyAnimationViewUpdateUiTimer");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.info("NoteFlyAnimationView", "onDetachedFromWindow begin.");
        super.onDetachedFromWindow();
        stopUpdateTimer();
        Logger.info("NoteFlyAnimationView", "onDetachedFromWindow end.");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            Bitmap bitmap = noteBitmap;
            if (bitmap != null) {
                // Half the bitmap size serves as the pivot and as the shift that centres the
                // bitmap on the keyframe point.
                int width = bitmap.getWidth() / 2;
                int height = noteBitmap.getHeight() / 2;
                Iterator<FlyingNote> it = flyingNotes.iterator();
                while (it.hasNext()) {
                    FlyingNote next = it.next();
                    // The matrix and paint are shared across notes, so each note starts from a
                    // reset state.
                    matrix.reset();
                    paint.reset();
                    Keyframe keyframe = next.keyframe;
                    paint.setAlpha(keyframe.color);
                    // Rotation and scale happen about the bitmap centre before the translate moves
                    // it, so the note spins in place rather than swinging around a corner.
                    matrix.postRotate(keyframe.right, width, height);
                    matrix.postScale(keyframe.bottom, keyframe.bottom, width, height);
                    matrix.postTranslate(keyframe.left - width, keyframe.top - height);
                    canvas.drawBitmap(noteBitmap, matrix, paint);
                }
            }
        }
    }

    /**
     * Builds two tracks of 19 keyframes each; the two differ only in their first column.
     */
    private void buildNoteTracks() {
        noteTracks = new ArrayList<KeyframeList>();
        KeyframeList keyframeList = new KeyframeList();
        noteTracks.add(keyframeList);
        keyframeList.keyframes.add(new Keyframe(0f, 5f, 0f, 0.3f, 10));
        keyframeList.keyframes.add(new Keyframe(25f, 10f, 36f, 0.5f, 70));
        keyframeList.keyframes.add(new Keyframe(56f, 15f, 72f, 0.8f, 130));
        keyframeList.keyframes.add(new Keyframe(62f, 20f, 108f, 1f, 190));
        keyframeList.keyframes.add(new Keyframe(81f, 25f, 144f, 1f, 250));
        keyframeList.keyframes.add(new Keyframe(87f, 30f, 180f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(90f, 35f, 216f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(100f, 40f, 252f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(100f, 45f, 288f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(100f, 50f, 324f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(100f, 55f, 0f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(100f, 60f, 72f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(100f, 65f, 108f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(90f, 70f, 144f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(87f, 75f, 180f, 1f, 200));
        keyframeList.keyframes.add(new Keyframe(81f, 80f, 216f, 1f, 200));
        keyframeList.keyframes.add(new Keyframe(62f, 85f, 252f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(56f, 90f, 288f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(25f, 100f, 324f, 1f, 255));
        keyframeList = new KeyframeList();
        noteTracks.add(keyframeList);
        keyframeList.keyframes.add(new Keyframe(0f, 5f, 0f, 0.3f, 10));
        keyframeList.keyframes.add(new Keyframe(15f, 10f, 36f, 0.5f, 70));
        keyframeList.keyframes.add(new Keyframe(20f, 15f, 72f, 0.8f, 130));
        keyframeList.keyframes.add(new Keyframe(25f, 20f, 108f, 1f, 190));
        keyframeList.keyframes.add(new Keyframe(30f, 25f, 144f, 1f, 250));
        keyframeList.keyframes.add(new Keyframe(35f, 30f, 180f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(40f, 35f, 216f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(45f, 40f, 252f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(50f, 45f, 288f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(45f, 50f, 324f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(40f, 55f, 0f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(35f, 60f, 72f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(30f, 65f, 108f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(25f, 70f, 144f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(20f, 75f, 180f, 1f, 200));
        keyframeList.keyframes.add(new Keyframe(15f, 80f, 216f, 1f, 200));
        keyframeList.keyframes.add(new Keyframe(14f, 85f, 252f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(13f, 90f, 288f, 1f, 255));
        keyframeList.keyframes.add(new Keyframe(10f, 100f, 324f, 1f, 255));
    }

    /**
     * Drops every note once more than ten are alive, rather than only the oldest ones.
     */
    private void clearOldNotes() {
        if(flyingNotes.size() > 10){
            flyingNotes.clear();
        }
    }

    /**
     * startX and startY are the start point. endX and endY act as the end x and y in
     * updateNotePosition. The call is ignored on low-performance devices and off the main thread.
     */
    public void addNote(int startX, int startY, int endX, int endY) {
        // The timer starts even when the call is then rejected for being off the main thread or
        // too soon.
        if (PerformanceUtil.isHigh()) {
            startUpdateTimer();
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                long currTime = IntonationViewer.getSysTime();
                // A second note within 1000 ms of the last accepted one is ignored.
                if (currTime - this.lastAddTime < 1000) return;
                this.clearOldNotes();
                this.lastAddTime = currTime;
                final FlyingNote note = new FlyingNote();
                note.frame = this.random.nextInt(this.noteTracks.size());
                note.count = 0;
                note.offsetX = startX;
                note.offsetY = startY;
                note.width = endX;
                note.height = endY;
                // The note gets its own Keyframe to hold computed values, and it is filled at once
                // so the first draw has a position.
                note.keyframe = new Keyframe();
                this.updateNotePosition(note);
                this.flyingNotes.add(note);
            }
        }
    }

    private void loadResources() {
        // random and noteTracks are created only here; addNote runs behind the same check, so it
        // never reaches them while they are unset.
        if (!PerformanceUtil.isHigh()) {
            return;
        }
        this.random = new Random();
        try {
            this.noteBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.note);
        } catch (OutOfMemoryError e) {
            // Out-of-memory is caught so the view still works without the bitmap.
            Logger.warn("NoteFlyAnimationView", "加载飞音符图片oom--by jdoe.");
        }
        this.buildNoteTracks();
    }

    // Interpolates the note between its start and end point using the current keyframe of its track.
    private void updateNotePosition(FlyingNote note) {
        Keyframe trackFrame = this.noteTracks.get(note.frame).keyframes.get(note.count);
        Keyframe noteFrame = note.keyframe;
        // Example: start at (100,500), end (300,100), noteOffset 64 px and row (50,50,…). Then x
        // = 32 + 100 + 100 = 232 and y = 500 − 200 = 300.
        noteFrame.left = (float) this.noteOffset * trackFrame.left / 100f + note.offsetX + (note.width - (float) note.offsetX) * trackFrame.top / 100f;
        // Vertically the note moves linearly from start to end by the row's top percentage.
        // Horizontally it adds the sideways swing from the line above.
        noteFrame.top = note.offsetY + (note.height - (float) note.offsetY) * trackFrame.top / 100f;
        // Rotation in degrees, scale and alpha are copied from the track row as they are, for
        // onDraw to apply.
        noteFrame.right = trackFrame.right;
        noteFrame.bottom = trackFrame.bottom;
        noteFrame.color = trackFrame.color;
    }
}
