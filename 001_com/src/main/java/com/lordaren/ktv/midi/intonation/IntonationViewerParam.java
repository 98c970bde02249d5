/*
 * Holds the paints, bitmaps and pixel measurements that an intonation view draws with, along with
 * the state it changes on each frame. The constructor picks one of two unit conversions. With a
 * real context it goes through DensityUtil. In edit mode it drops the context, uses
 * DisplayUtil.dpToPxFixed and decodes no resource bitmaps. From the line's x position and the
 * pixels-per-millisecond scale it derives the span of time shown left of the line. Afterwards
 * callers step the red gradient alpha, animate the note stroke width, recolor paints and fetch a
 * size-cached scaled copy of the gradient bitmap.
 */
package com.lordaren.ktv.midi.intonation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lordaren.ktv.buildaar.R;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.midi.AppContextHolder;
import com.lordaren.ktv.midi.util.DensityUtil;
import com.lordaren.ktv.midi.util.DisplayUtil;

@Keep
public class IntonationViewerParam {
    private static final String TAG = "IntonationViewerParam";

    public static final int MAX_RED_GRADIENT_ALPHA = 255;
    public static final int MIN_RED_GRADIENT_ALPHA = 30;
    public static final int MISS_RED_GRADIENT_ALPHA = 102;
    public static final int NORMAL_RED_GRADIENT_ALPHA = 255;
    public static final int ALPHA_STEP_LENGTH = 30;

    /**
     * Stays between MIN_RED_GRADIENT_ALPHA and MAX_RED_GRADIENT_ALPHA (30 to 255) as long as only
     * increaseAlpha and discreaseAlpha change it, since each moves it by ALPHA_STEP_LENGTH and
     * clamps at the end.
     */
    public int mCurrentAlpha = MIN_RED_GRADIENT_ALPHA;

    public boolean mAudioSkillDataReady = false;

    public Paint mNoteMissPaint;
    public Paint mNoteHitPaint;
    public Paint mAudioSkillSoundPaint;
    public Paint mAudioSkillTextPaint;
    public Paint mAudioSkillPaint;
    public final Paint mRedGradientPaint;
    public final Paint mHitTailingPaint;
    public Paint mHitGrovePaint;
    public final Paint mGrovePaint;
    public Paint mLinePaint;
    public final Paint mLeftAreaBackgroundPaint;
    public int mGrovePointRadiusPx;
    public int mMissGrovePointRadiusPx;
    public NoteData noteData;
    public Bitmap mHitGroveBitmap;
    public Bitmap mMissGroveBitmap;
    public Bitmap mFirstHitTailingBitmap;
    public float mHitGroveScale;
    public boolean mIsLandscape = false;
    public Drawable mRedGradientDrawable;
    /**
     * Null in room video mode, in edit mode, or when decoding ran out of memory.
     */
    public Bitmap mRedGradientBitmap;

    // 重建的bitmap
    public Bitmap mResizeRedGradientBitmap;
    // 矩阵
    public Matrix mScaleMatrix;
    public Bitmap mSecondHitTailingBitmap;
    public Matrix mTailingMatrix;
    // 如果是编辑模式，进行特殊处理
    private boolean mIsInEditMode;
    /**
     * Milliseconds covered by the space left of the line, computed as mLineXPositionPx divided by
     * mLengthPxPreMs.
     */
    public double mLeftDurationMs;
    /**
     * Pixels per millisecond, computed as the converted LENGTH_DP_PRE_SECOND divided by 1000, so
     * each second of song takes 90 dp.
     */
    public double mLengthPxPreMs;
    /**
     * 左侧x轴位置（单位：px）
     */
    public double mLineXPositionPx;

    /**
     * 每毫秒长度的倒数，即每像素对应的毫秒数
     */
    public int mLengthPrePx;

    private static final int LENGTH_DP_PRE_SECOND = 90;
    private static final int LINE_X_POS_DP = 216;
    private static final int LANDSCAPE_LINE_X_POS_DP = 310;

    /**
     * NOTE_WIDE_DP is the note width set at construction, while doAnimatorUpdate later moves the
     * width between SMALL_NOTE_WIDE_DP and EXPAND_NOTE_WIDE_DP.
     */
    private static final int NOTE_WIDE_DP = 4;
    private static final int GROVE_POINT_RADIUS_DP = 5;
    private static final int MISS_GROVE_POINT_RADIUS_DP = 5;
    private static final float EXPAND_NOTE_WIDE_DP = 6;
    private static final float SMALL_NOTE_WIDE_DP = 5;    //动画的开始
    /**
     * The target size that mResizeRedGradientBitmap was last requested for, which resizeBitmap
     * compares against.
     */
    private int mNewHeight;
    private int mNewWidth;

    public IntonationViewerParam(Context context, boolean isInEditMode,
                                 boolean isRoomVideoMode, boolean isLandscape) {
        this.mIsInEditMode = isInEditMode;
        if (isInEditMode) {
            // In edit mode the context is discarded, so every later branch must take the
            // DisplayUtil path, and the resource decoding below is skipped because it needs the
            // context.
            context = null;
        }

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#33ffffff"));
        mLinePaint.setStrokeWidth(2);

        mNoteMissPaint = new Paint();
        mNoteMissPaint.setColor(Color.parseColor("#66ffffff"));

        mNoteHitPaint = new Paint();
        mNoteHitPaint.setColor(Color.parseColor("#ff5951"));
        int strokeWide;
        if (!isInEditMode) {
            strokeWide = DensityUtil.dpToPx(context, NOTE_WIDE_DP);
        } else {
            strokeWide = DisplayUtil.dpToPxFixed(NOTE_WIDE_DP);
        }
        mNoteHitPaint.setStrokeWidth(strokeWide);
        // The miss paint copies the hit paint's width so hit and missed notes are drawn equally
        // thick, and doAnimatorUpdate keeps them in step the same way.
        mNoteMissPaint.setStrokeWidth(mNoteHitPaint.getStrokeWidth());
        mLeftAreaBackgroundPaint = new Paint();
        mLeftAreaBackgroundPaint.setColor(Color.parseColor("#282524"));
        // 白色画笔
        mGrovePaint = new Paint();
        mGrovePaint.setColor(Color.WHITE);
        mRedGradientPaint = new Paint();
        mHitTailingPaint = new Paint();
        mScaleMatrix = new Matrix();
        mTailingMatrix = new Matrix();
        mIsLandscape = isLandscape;
        if (!isInEditMode) {
            mGrovePointRadiusPx = DensityUtil.dpToPx(context, GROVE_POINT_RADIUS_DP);
            mMissGrovePointRadiusPx = DensityUtil.dpToPx(context, MISS_GROVE_POINT_RADIUS_DP);
            if (isLandscape) {
                mLineXPositionPx = DensityUtil.dpToPx(context, LANDSCAPE_LINE_X_POS_DP);
            } else {
                mLineXPositionPx = DensityUtil.dpToPx(context, LINE_X_POS_DP);
            }
            // Example: if dpToPx returns 270 for 90 dp, the scale is 0.27 px/ms.
            mLengthPxPreMs = DensityUtil.dpToPx(context, LENGTH_DP_PRE_SECOND) / 1000.0;
        } else {
            mGrovePointRadiusPx = DisplayUtil.dpToPxFixed(GROVE_POINT_RADIUS_DP);
            mMissGrovePointRadiusPx = DisplayUtil.dpToPxFixed(MISS_GROVE_POINT_RADIUS_DP);
            if (isLandscape) {
                mLineXPositionPx = DisplayUtil.dpToPxFixed(LANDSCAPE_LINE_X_POS_DP);
            } else {
                mLineXPositionPx = DisplayUtil.dpToPxFixed(LINE_X_POS_DP);
            }
            mLengthPxPreMs = DisplayUtil.dpToPxFixed(LENGTH_DP_PRE_SECOND) / 1000.0;
        }
        // With the line at 648 px and a scale of 0.27 px/ms, this gives 2400 ms of song left of
        // the line.
        mLeftDurationMs = mLineXPositionPx / mLengthPxPreMs;

        // The cast truncates, so 1/0.27 = 3.7 becomes 3, and any scale above one pixel per
        // millisecond yields 0.
        mLengthPrePx = (int) (1 / mLengthPxPreMs);
        Logger.i(TAG, "mLengthPrePx : " + mLengthPrePx);
        if (!isInEditMode) {
            // Only OutOfMemoryError is caught, so bitmaps decoded before a failure are kept and
            // the rest stay null; drawing code must cope with null bitmaps.
            try {
                // This needs mGrovePointRadiusPx, so it must stay after the radius assignments
                // above.
                mHitGroveBitmap = createHitBitmap("#ffffff");
                mFirstHitTailingBitmap = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.recording_intonation_trail_light_new);
                if (!isRoomVideoMode) {
                    mRedGradientBitmap = BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.recording_intonation_red_gradient);
                }
                mSecondHitTailingBitmap = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.recording_intonation_trail_light_second);
            } catch (OutOfMemoryError e) {
                Logger.e(TAG, "oom when decode resource");
            }
        } else {
            // Edit mode has no hit or miss dot bitmaps, but reCreateHitBitmap can still build one
            // because it needs no context.
            mMissGroveBitmap = null;
            mHitGroveBitmap = null;
        }
    }


    /**
     * Draws an anti-aliased filled circle of radius mGrovePointRadiusPx, centred in a square
     * bitmap whose side is twice the radius, so a 15 px radius gives a 30 by 30 bitmap. The color
     * must be a string that Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private Bitmap createHitBitmap(String color) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap b = Bitmap.createBitmap(mGrovePointRadiusPx * 2,
            mGrovePointRadiusPx * 2, config);
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(color));
        paint.setAntiAlias(true);
        canvas.drawCircle(mGrovePointRadiusPx, mGrovePointRadiusPx, mGrovePointRadiusPx, paint);
        return b;
    }

    /**
     * Example: from 255 it goes 225, 195, down to 45, then to 30 because 45 - 30 is less than a
     * full step; at 30 or below it does nothing.
     */
    public void discreaseAlpha() {
        if (mCurrentAlpha <= MIN_RED_GRADIENT_ALPHA) {
            return;
        }
        if ((mCurrentAlpha - MIN_RED_GRADIENT_ALPHA) < ALPHA_STEP_LENGTH) {
            mCurrentAlpha = MIN_RED_GRADIENT_ALPHA;
        } else {
            mCurrentAlpha -= ALPHA_STEP_LENGTH;
        }
    }

    /**
     * Maps val to a stroke width in pixels, where 0 gives SMALL_NOTE_WIDE_DP and 1 gives
     * EXPAND_NOTE_WIDE_DP. Both widths are converted again on every call, using AppContextHolder's
     * context rather than the constructor's.
     */
    public void doAnimatorUpdate(float val) {
        int maxNoteWide;
        if (!mIsInEditMode) {
            maxNoteWide = DensityUtil.dpToPx(AppContextHolder.getContext(), EXPAND_NOTE_WIDE_DP);
        } else {
            maxNoteWide = DisplayUtil.dpToPxFixed(EXPAND_NOTE_WIDE_DP);
        }
        int originNoteWide;
        if (!mIsInEditMode) {
            originNoteWide = DensityUtil.dpToPx(AppContextHolder.getContext(), SMALL_NOTE_WIDE_DP);
        } else {
            originNoteWide = DisplayUtil.dpToPxFixed(SMALL_NOTE_WIDE_DP);
        }
        // The product is truncated: with widths of 15 px and 18 px and val 0.5, 3 * 0.5 = 1.5
        // becomes 1, giving 16 px.
        int detal = (int) ((maxNoteWide - originNoteWide) * val);
        int finalSize = originNoteWide + detal;
        mNoteHitPaint.setStrokeWidth(finalSize);
        mNoteMissPaint.setStrokeWidth(mNoteHitPaint.getStrokeWidth());
    }

    /**
     * Example: from 30 it climbs 60, 90, up to 240, then to 255 because 270 would pass the
     * maximum; at 255 or above it does nothing.
     */
    public void increaseAlpha() {
        if (mCurrentAlpha >= MAX_RED_GRADIENT_ALPHA) {
            return;
        }
        if ((mCurrentAlpha + ALPHA_STEP_LENGTH) > MAX_RED_GRADIENT_ALPHA) {
            mCurrentAlpha = MAX_RED_GRADIENT_ALPHA;
        } else {
            mCurrentAlpha += ALPHA_STEP_LENGTH;
        }
    }

    /**
     * Returns a copy of bm scaled to exactly newWidth by newHeight, reusing mScaleMatrix for the
     * scale. The cache is keyed on target size only, so a repeat call with the same size returns
     * the earlier bitmap even if bm differs.
     */
    public Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
        if (mResizeRedGradientBitmap != null
            && mNewHeight == newHeight && mNewWidth == newWidth) {
            return mResizeRedGradientBitmap;
        }
        Logger.i(TAG, "resizeBitmap -> create new bitmap");
        // The size is recorded before the bitmap is created. If createBitmap fails, the previous
        // bitmap is returned (null on the first call), and later calls with the same size keep
        // returning it whenever it is not null.
        mNewHeight = newHeight;
        mNewWidth = newWidth;
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        mScaleMatrix.reset();
        mScaleMatrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        try {
            mResizeRedGradientBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, mScaleMatrix, true);
        } catch (Exception e) {
            // 捕获异常信息，保证在有异常信息的情况下，也能渲染bitmap之前的部分
            Logger.i(TAG, "resizeBitmap -> exception happen:" + e.getMessage());
        }
        return mResizeRedGradientBitmap;
    }

    /**
     * Null or empty strings are ignored, and a string that Color.parseColor rejects leaves the
     * current color in place.
     */
    public void setLinePaintColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            int finalColor = Color.parseColor(color);
            mLinePaint.setColor(finalColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like setLinePaintColor but on the missed-note paint, and leaves its stroke width
     * untouched.
     */
    public void setNoteMissPaintColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            int finalColor = Color.parseColor(color);
            mNoteMissPaint.setColor(finalColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    /**
     * Replaces the paint object itself, so a color set earlier through setLinePaintColor stays on
     * the old paint.
     */
    public void setLinePaint(Paint linePaint) {
        this.mLinePaint = linePaint;
    }

    public Paint getNoteHitPaint() {
        return mNoteHitPaint;
    }

    /**
     * doAnimatorUpdate later sets this paint's width and copies it to the miss paint, so a
     * replacement paint takes part in the animation.
     */
    public void setNoteHitPaint(Paint noteHitPaint) {
        this.mNoteHitPaint = noteHitPaint;
    }

    public Paint getNoteMissPaint() {
        return mNoteMissPaint;
    }

    public void setNoteMissPaint(Paint noteMissPaint) {
        this.mNoteMissPaint = noteMissPaint;
    }

    /**
     * Rebuilds the dot bitmap in another color at the current mGrovePointRadiusPx, and works in
     * edit mode too.
     */
    public void reCreateHitBitmap(String color) {
        mHitGroveBitmap = createHitBitmap(color);
    }
}
