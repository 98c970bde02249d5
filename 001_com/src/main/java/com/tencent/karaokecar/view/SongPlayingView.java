/*
 * Draws a row of bottom-aligned vertical bars whose heights move as a sine wave while the player
 * reports that it is playing. The constructors read the colour, bar count, width, corner radius
 * and frame delay from styled attributes, then create one Pointer per bar. onLayout sets the
 * baseline, the starting heights and the gap between bars, and resets the wave phase. The refresh
 * methods choose a Handler, sample the player state and post refreshView, which recomputes every
 * height, invalidates and posts itself again. stop clears the playing flag and the handler queue,
 * so the loop ends. The handler, playing flag and delay are volatile because they are shared
 * between these calls.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.player.PriviNixPlayer;
import com.tencent.karaokecar.utils.CommonUtils;
import com.tencent.karaokecar.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SongPlayingView extends View {

    private static final String TAG = "SongPlayingView";
    private int mPointerNum;
    private float mPointerPadding;
    private Paint mPaint;


    /**
     * One Pointer per bar, each holding that bar's current height in pixels; init fixes the list
     * size from mPointerNum.
     */
    private List<Pointer> mPointers;

    // 默认红色
    private int mPointerColor = Color.RED;

    private volatile Handler mHandler;

    /**
     * Per-instance wave phase and drawing base point; a layout pass resets this instance's phase.
     */
    private float viewProgress;
    private float mBasePointX, mBasePointY;


    private float mPointerWidth;

    private float mPointerRadius;

    /**
     * The delay in milliseconds between animation frames: 100 for normal speed and 200 for slow.
     */
    private volatile int mPointerSpeed;

    private int mWaveInitHeight;

    private volatile boolean mIsPlaying = false;

    /**
     * Starting height levels for the first five bars; onLayout gives any bar past index 4 level 4.
     */
    private int[] mWaveInitHeightArray = {4, 6, 10, 6, 4};

    private static final int SPEED_NORMAL = 100;
    private static final int SPEED_SLOW = 200;

    public SongPlayingView(Context context) {
        // This constructor reads no attributes, so mPointerNum stays 0 and init creates no bars.
        super(context);
        init();
    }

    public SongPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 is the colour, 1 the bar count (default 4), 2 the radius
        // in dp, 3 the frame delay, and 4 the bar width in dp (default 2.4).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        mPointerColor = typedArray.getColor(0, Color.RED);
        mPointerNum = typedArray.getInt(1, 4);
        mPointerWidth = ScreenUtils.INSTANCE.dp2px(typedArray.getFloat(4, 2.4f));
        int pointerRadius = typedArray.getInt(2, 0);
        // A radius of 0 means half the bar width is used.
        if (pointerRadius == 0) {
            mPointerRadius = mPointerWidth / 2;
        } else {
            mPointerRadius = ScreenUtils.INSTANCE.dp2px(pointerRadius);
        }
        mPointerSpeed = typedArray.getInt(3, SPEED_NORMAL);
        typedArray.recycle();
        init();
    }

    public SongPlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        mPointerColor = typedArray.getColor(0, Color.RED);
        mPointerNum = typedArray.getInt(1, 4);
        // In this constructor the default bar width is 3 dp.
        mPointerWidth = ScreenUtils.INSTANCE.dp2px(typedArray.getFloat(4, 3f));
        int pointerRadius = typedArray.getInt(2, 0);
        if (pointerRadius == 0) {
            mPointerRadius = mPointerWidth / 2;
        } else {
            mPointerRadius = ScreenUtils.INSTANCE.dp2px(pointerRadius);
        }
        mPointerSpeed = typedArray.getInt(3, SPEED_NORMAL);
        typedArray.recycle();
        init();
    }


    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(mPointerColor);
        mPointers = new ArrayList<>(mPointerNum);
        for (int i = 0; i < mPointerNum; i++) {
            // The index is passed as the starting height, and onLayout overwrites it before the
            // first draw.
            mPointers.add(new Pointer(i));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars are drawn left to right from the left padding. Each spans from mBasePointY up by
        // its height, and the next starts one width plus one gap further right.
        mBasePointX = getPaddingLeft() + 0;
        for (int i = 0; i < mPointers.size(); i++) {
            canvas.drawRect(mBasePointX, (mBasePointY - mPointers.get(i).getHeight()), mBasePointX + mPointerWidth, mBasePointY, mPaint);
            mBasePointX += mPointerPadding + mPointerWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The baseline is the bottom edge of the content area.
        mBasePointY = getHeight() - getPaddingBottom();
        for (int i = 0; i < mPointerNum; i++) {
            if (i < mWaveInitHeightArray.length) {
                mWaveInitHeight = mWaveInitHeightArray[i];
            } else {
                mWaveInitHeight = 4;
            }

            // Returning here skips the gap calculation and the phase reset below.
            if (mPointers.isEmpty()) {
                Log.d(TAG, "onLayout: mPointers is Empty");
                return;
            }
            // Starting height is (level + 1) × 0.1 × content height; for a 50 px content height,
            // level 4 gives 25 px and level 6 gives 35 px.
            mPointers.get(i).setHeight((mWaveInitHeight + 1) * 0.1f * ((getHeight() - getPaddingBottom() - getPaddingTop())));
        }

        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Leftover width is shared between the gaps; for example, 100 px of width with four bars
        // of 6 px gives (100 − 24) / 3 ≈ 25.3 px.
        mPointerPadding = (availableWidth - mPointerWidth * mPointerNum) / (mPointerNum - 1);
        viewProgress = 0;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Draws one frame; refreshView does nothing unless the playing flag is set and the view is
        // shown.
        refreshView();
    }


    /**
     * Takes the playing handler on first use, then keeps the current frame delay.
     */
    public void refresh() {
        if (mHandler == null) {
            mHandler = CommonUtils.getPlayingHandler();
        }
        mIsPlaying = PriviNixPlayer.INSTANCE.isPlaying();
        // removeCallbacksAndMessages(null) clears every pending item on that handler, not only
        // this view's frames, so only one frame is ever queued.
        mHandler.removeCallbacksAndMessages(null);
        if (mIsPlaying) {
            mHandler.postDelayed(this::refreshView, mPointerSpeed);
        }
    }


    public void refresh(Handler handler) {
        refreshWave(handler, SPEED_NORMAL);
    }


    public void refreshSlow(Handler handler) {
        refreshWave(handler, SPEED_SLOW);
    }

    private void refreshWave(Handler handler, int pointerSpeed) {
        mPointerSpeed = pointerSpeed;
        // A null handler falls back to the playing handler from CommonUtils.
        if (handler == null) {
            mHandler = CommonUtils.getPlayingHandler();
        } else {
            mHandler = handler;
        }

        mIsPlaying = PriviNixPlayer.INSTANCE.isPlaying();
        mHandler.removeCallbacksAndMessages(null);
        if (mIsPlaying) {
            mHandler.postDelayed(this::refreshView, mPointerSpeed);
        }
    }

    private void refreshView() {
        if (mIsPlaying && isShown()) {
            for (int i = 0; i < mPointers.size(); i++) {
                // Height is |sin(phase + i)| × content height, so neighbouring bars are one radian
                // apart. At phase 0 with a 50 px content height, bar 1 gets sin 1 ≈ 0.84, about 42
                // px.
                float v = (float) Math.abs(StrictMath.sin(viewProgress + i));
                mPointers.get(i).setHeight((mBasePointY - getPaddingTop()) * v);
            }
            // The phase grows by 0.1 per frame, so a half wave (π) takes about 31 frames, roughly
            // 3.1 s at normal speed.
            viewProgress += 0.1;
            invalidate();
            // The frame reposts itself. The loop ends once the flag is cleared or the view is
            // hidden, because nothing is posted again. The flag is only updated by the refresh
            // methods and stop.
            if (mHandler != null) {

                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this::refreshView, mPointerSpeed);
            }
        }
    }

    public void start() {
    }

    public void stop() {
        Log.d(TAG, "stop");
        // Clearing the flag also stops a frame that has already started from rescheduling itself.
        mIsPlaying = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds one bar's height in pixels.
     */
    public static class Pointer {
        private float height;

        public Pointer(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

    }
}
