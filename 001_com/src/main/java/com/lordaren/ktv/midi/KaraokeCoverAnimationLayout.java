/*
 * Shows karaoke scoring feedback as an overlay: an evaluation badge, a combo count strip built
 * from digit bitmaps beside it, and a floating "+score" text. showEvaluateToast either keeps a
 * badge that is already in its lasting phase or rebuilds the badge view and starts a chain of
 * show, lasting and fade animator sets linked by end listeners. It then draws the combo strip and
 * starts its animation. showScore rebuilds the score text and runs its own animator, and
 * tryStopEvaluateAnim cancels whichever phases are running. All of them swap child views and
 * shared animator fields, hence the UI-thread annotations.
 */
package com.lordaren.ktv.midi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.buildaar.R;
import com.lordaren.ktv.midi.animation.KaraokeAnimationFactory;
import com.lordaren.ktv.midi.animation.ScoreAnimations;
import com.lordaren.ktv.midi.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class KaraokeCoverAnimationLayout extends RelativeLayout {

    private final String TAG = "KaraokeCoverLayout";

    /**
     * Each combo cell is digitWidth by digitHeight pixels. These static initializers call
     * AppContextHolder.getContext() when the class is first loaded, so the values depend on the
     * context the holder returns at that moment.
     */
    private static final int digitWidth = DisplayUtil.dpToPx(AppContextHolder.getContext(), 15.0);
    private static final int digitHeight = DisplayUtil.dpToPx(AppContextHolder.getContext(), 20.0);
    public final static int[] musicLevelIds = { R.drawable.musiclevel_s, R.drawable.musiclevel_ss, R.drawable.musiclevel_sss };

    /**
     * Indexed by the level returned from DisplayUtil.clampLevel; evaluateWidths below must keep
     * the same order and length so each badge gets its own width.
     */
    public static int[] evaluateIcons = {
            R.drawable.pk_good,
            R.drawable.pk_great,
            R.drawable.pk_perfect
    };
    public static int[] comboDigitIds = {
            R.drawable.combo_0,
            R.drawable.combo_1,
            R.drawable.combo_2,
            R.drawable.combo_3,
            R.drawable.combo_4,
            R.drawable.combo_5,
            R.drawable.combo_6,
            R.drawable.combo_7,
            R.drawable.combo_8,
            R.drawable.combo_9
    };
    /**
     * levelIcons, levelIconsWhite and bigLevelIcons share one order (C, B, A, S, SS, SSS), so a
     * single level index selects matching icons from all three.
     */
    public static int[] levelIcons = {
            R.drawable.musiclevel_c,
            R.drawable.musiclevel_b,
            R.drawable.musiclevel_a,
            musicLevelIds[0],
            musicLevelIds[1],
            musicLevelIds[2]
    };
    public static int[] levelIconsWhite = {
            R.drawable.musiclevel_c_white,
            R.drawable.musiclevel_b_white,
            R.drawable.musiclevel_a_white,
            R.drawable.musiclevel_s_white,
            R.drawable.musiclevel_ss_white,
            R.drawable.musiclevel_sss_white
    };
    public static int[] bigLevelIcons = {
            R.drawable.big_c,
            R.drawable.big_b,
            R.drawable.big_a,
            R.drawable.big_s,
            R.drawable.big_ss,
            R.drawable.big_sss
    };
    public final static int[] levelTextIds = {
            R.string.karaoke_save_level_text_5,
            R.string.karaoke_save_level_text_4,
            R.string.karaoke_save_level_text_3,
            R.string.karaoke_save_level_text_2,
            R.string.karaoke_save_level_text_1,
            R.string.karaoke_save_level_text_0
    };
    /**
     * Pixel widths of the three badges in evaluateIcons order; drawStrikeNum adds the chosen width
     * to the badge's left margin so the combo strip starts just right of it.
     */
    private final static int[] evaluateWidths = {
            DisplayUtil.dpToPx(AppContextHolder.getContext(), 61.0),
            DisplayUtil.dpToPx(AppContextHolder.getContext(), 65.0),
            DisplayUtil.dpToPx(AppContextHolder.getContext(), 81.0)

    };

    public TextView scoreView;
    public ImageView evaluateView;
    public ImageView strikeView;

    // Animations
    private AnimatorSet scoreAnimSet;
    private AnimatorSet evaluateAnimSet;
    private AnimatorSet evaluateLastingAnimSet;
    private AnimatorSet evaluateFadeAnimSet;
    private AnimatorSet strikeAnimSet;

    private Bitmap digitBitmap;
    private Bitmap strikeBitmap;
    /**
     * -1 means no badge shown yet; showEvaluateToast compares against it to swap the image only
     * when the level changes.
     */
    private int lastEvaluateIndex = -1;
    private final Context context;

    public KaraokeCoverAnimationLayout(Context context) {
        super(context);
        this.context = context;
    }

    public KaraokeCoverAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @UiThread
    private void drawEvaluate(int index) {
        // Each call replaces the badge with a fresh ImageView, so animators built for the old view
        // must be rebuilt; initEvaluateAnimationsAndStart does that right after.
        removeView(evaluateView);
        Logger.info(TAG, String.format("drawEvaluate() >>> index:%d", index));

        evaluateView = new ImageView(context);
        evaluateView.setImageResource(evaluateIcons[index]);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 175dp left and 10dp top margins are shared with the combo strip, which sits at the
        // same top with a left margin of 175dp plus badge width plus 6dp.
        params.setMargins(DisplayUtil.dpToPx(AppContextHolder.getContext(), 175.0), DisplayUtil.dpToPx(AppContextHolder.getContext(), 10.0), 0, 0);
        evaluateView.setLayoutParams(params);
        // Index 0 puts the badge first in drawing order, beneath later children such as the score
        // text.
        addView(evaluateView, 0);
    }

    private void initEvaluateAnimationsAndStart() {
        Logger.info(TAG, "initEvaluateAnimationsAndStart() >>> ");

        // The end listener reads evaluateLastingAnimSet when it fires, not now, so the lasting set
        // assigned a few lines later is the one it starts.
        evaluateAnimSet = KaraokeAnimationFactory.createEvaluateShowAnimator(evaluateView);
        if (evaluateAnimSet != null) {
            evaluateAnimSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (evaluateLastingAnimSet != null) {
                        evaluateLastingAnimSet.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        Logger.debug(TAG, "init mASEvaluateLasting");
        evaluateLastingAnimSet = KaraokeAnimationFactory.createEvaluateLastingAnimator(evaluateView);
        evaluateLastingAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 结束后执行到淡化动画
                if (evaluateFadeAnimSet != null) {
                    evaluateFadeAnimSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The fade set is assigned after the lasting set's listener is attached; that is fine
        // because the listener reads the field only when the lasting phase ends.
        evaluateFadeAnimSet = KaraokeAnimationFactory.createEvaluateDismissAnimator(evaluateView);
        if (evaluateAnimSet != null) {
            evaluateAnimSet.start();
        }
    }

    @UiThread
    public void showEvaluateToast(int index, int strikeNums) {
        Logger.info(TAG, String.format("showEvaluateToast() >>> last index:%d, cur index:%d, strikeNum:%d",
                this.lastEvaluateIndex, index, strikeNums));

        index = DisplayUtil.clampLevel(index);

        boolean isEvaluateDrawed = false;
        //如果评价图标正在播放动画，不重新播放评价图标动画
        if (isEvaluateAnimRunning() && evaluateView != null && evaluateView.getVisibility() == View.VISIBLE) {
            Logger.info(TAG, String.format("showEvaluateToast() >>> is showing evaluate anim, jump evaluate show anim, strikes:%d", strikeNums));
            isEvaluateDrawed = true;

            // Updates UI only
            if (this.lastEvaluateIndex != index && evaluateView != null) {
                Logger.info(TAG, String.format("showEvaluateToast() >>> replace eva from %d to %d", this.lastEvaluateIndex, index));
                evaluateView.setImageResource(evaluateIcons[index]);
            }
            if (evaluateLastingAnimSet != null) {
                Logger.info(TAG, "showEvaluateToast() >>> continue eva anim");
                // Starting the lasting set again keeps the badge on screen for another lasting
                // period without replaying its entrance.
                evaluateLastingAnimSet.start();
            }
        } else {
            Logger.info(TAG, String.format("showEvaluateToast() >>> draw eva and start anim, eva:%d strikes:%d", index, strikeNums));
            if (evaluateAnimSet != null) {
                // Listeners are removed before cancel because cancelling an AnimatorSet also calls
                // onAnimationEnd, which would otherwise start the old lasting set on the view
                // about to be replaced.
                evaluateAnimSet.removeAllListeners();
                evaluateAnimSet.cancel();
            }
            drawEvaluate(index);
            initEvaluateAnimationsAndStart();
        }
        if (evaluateView != null) {
            evaluateView.setVisibility(View.VISIBLE);
        }

        lastEvaluateIndex = index;
        // The combo strip's offset comes from the badge just chosen, so index must be a valid
        // position in both evaluateIcons and evaluateWidths.
        boolean isDrawStrike = drawStrikeNum(strikeNums, evaluateWidths[index]);
        // isEvaluateDrawed tells the strike animator factory whether the badge was already visible
        // rather than newly drawn.
        initStrikeAnimationAndStart(isDrawStrike, isEvaluateDrawed);
    }

    @UiThread
    public void showScore(int score) {
        // A running score animation is cancelled before the view's margins are reset, so the new
        // animator starts from the layout position.
        if (scoreAnimSet != null && scoreAnimSet.isRunning()) {
            scoreAnimSet.cancel();
        }

        int marginTop = drawScoreText(score);

        // The top margin is passed along so the animator can move the text relative to where
        // drawScoreText placed it.
        scoreAnimSet = ScoreAnimations.createScoreAnimator(scoreView, marginTop);
        if (scoreAnimSet != null) {
            scoreAnimSet.start();
        }
    }

    @UiThread
    private int drawScoreText(int score) {
        // The same top margin is applied to the layout params and returned to showScore, so the
        // layout and the animator use one value.
        int topMargin = (int)context.getResources().getDimension(R.dimen.ktv_karaoke_activity_score_margin_top);

        removeView(scoreView);
        LayoutParams params;
        // The TextView is created once and reused; later calls only detach it, reset margins and
        // text, and re-add it.
        if (scoreView == null) {
            scoreView = new TextView(context);
            scoreView.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.skin_font_c4));
            // setTextSize(float) takes scaled pixels, so the pixel dimension is divided by
            // density; for example 36px at density 3.0 gives 12.
            scoreView.setTextSize(AppContextHolder.getContext().getResources().getDimension(R.dimen.ktv_text_size_t2) / AppContextHolder.getContext().getResources().getDisplayMetrics().density);
            scoreView.getPaint().setFakeBoldText(true);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            params = (LayoutParams)scoreView.getLayoutParams();
        }
        params.setMargins(DisplayUtil.dpToPx(AppContextHolder.getContext(), 195.0), topMargin, 0, 0);
        scoreView.setLayoutParams(params);
        // A score of 35 is shown as "+35".
        scoreView.setText(String.format("+%1$d", score));
        addView(scoreView);

        return topMargin;
    }

    private boolean isEvaluateAnimRunning() {
        return evaluateLastingAnimSet != null && evaluateLastingAnimSet.isRunning();
    }

    private boolean drawStrikeNum(int nums, int evaluateWidth) {
        Logger.info(TAG, String.format("drawStrikeNum() >>> nums:%d, ivEvaluateWidth:%d", nums, evaluateWidth));
        // Counts of 1 or less draw no strip and leave any previous strikeView in place, since the
        // removal below is skipped.
        if (nums <= 1) {
            return false;
        }

        removeView(strikeView);
        // Split the number into decimal digits, most significant first
        List<Integer> divideNums = new ArrayList<>();
        // Builds the digits most significant first by inserting at the front; 120 gives [1, 2, 0],
        // and 0 would give [0].
        do {
            divideNums.add(0, nums % 10);
            nums /= 10;
        } while (nums > 0);

        int size = divideNums.size();
        if (size <= 0) {
            Logger.warn(TAG, "drawStrikeNum() >>> divideNums is empty!");
            return false;
        }

        // One extra cell holds the combo_x marker before the digits; a count of 120 needs 4 cells,
        // 4 * digitWidth wide.
        int bitmapWidth = (size + 1) * digitWidth;
        int bitmapHeight = digitHeight;
        strikeBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(strikeBitmap);
        int left = 0;
        int top = 0;
        int right = digitWidth;
        int bottom = digitHeight;
        // dst is cell 0 and is also the source rect for every digit, so only the top-left
        // digitWidth by digitHeight region of each decoded resource is copied.
        Rect dst = new Rect(left, top, right, bottom);

        try {
            // Decode failures, including OutOfMemoryError, return false, and the old strikeView
            // has already been removed, so no strip is shown.
            digitBitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), R.drawable.combo_x);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "drawStrikeNum() >>> OutOfMemoryError", e);
            digitBitmap = null;
        }
        if (digitBitmap == null) {
            Log.e(TAG, "drawStrikeNum() >>> mSrcBitmap is null!");
            return false;
        }
        canvas.drawBitmap(digitBitmap, dst, dst, null);

        for (int i = 0; i < size; i++) {
            try {
                digitBitmap = BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), comboDigitIds[divideNums.get(i)]);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, String.format("drawStrikeNum() >>> OutOfMemoryError, index:%d", i), e);
                digitBitmap = null;
            }
            if (digitBitmap == null) {
                Log.e(TAG, String.format("drawStrikeNum() >>> mSrcBitmap is null! index:%d", i));
                return false;
            }
            // Digit i goes into cell i + 1 after the marker; for i = 0 that spans digitWidth to 2
            // * digitWidth.
            left = (i + 1) * digitWidth;
            top = 0;
            right = (i + 2) * digitWidth;
            bottom = digitHeight;
            Rect dstRect = new Rect(left, top, right, bottom);
            canvas.drawBitmap(digitBitmap, dst, dstRect, null);
        }
        strikeView = new ImageView(context);
        strikeView.setImageBitmap(strikeBitmap);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dpToPx(AppContextHolder.getContext(), 175.0) + evaluateWidth + DisplayUtil.dpToPx(AppContextHolder.getContext(), 6.0), DisplayUtil.dpToPx(AppContextHolder.getContext(), 10.0), 0, 0);
        strikeView.setLayoutParams(params);
        addView(strikeView, 0);
        return true;
    }

    @UiThread
    public void tryStopEvaluateAnim() {
        Logger.info(TAG, "tryStopEvaluateAnim() >>> ");

        // The checks run in chain order because cancelling a set fires its end listener, which may
        // start the next phase; the following check can then cancel that set too.
        if (evaluateAnimSet != null && evaluateAnimSet.isRunning()) {
            Logger.info(TAG, "tryStopEvaluateAnim() >>> cancel anim");
            evaluateAnimSet.cancel();
            // The badge is only hidden, not removed; showEvaluateToast makes it visible again or
            // replaces it.
            evaluateView.setVisibility(GONE);
        }
        if (evaluateLastingAnimSet != null && evaluateLastingAnimSet.isRunning()) {
            Logger.info(TAG, "tryStopEvaluateAnim() >>> cancel anim");
            evaluateLastingAnimSet.cancel();
            evaluateView.setVisibility(GONE);
        }
        if (evaluateFadeAnimSet != null && evaluateFadeAnimSet.isRunning()) {
            Logger.info(TAG, "tryStopEvaluateAnim() >>> cancel anim");
            evaluateFadeAnimSet.cancel();
            evaluateView.setVisibility(GONE);
        }
        if (strikeAnimSet != null && strikeAnimSet.isRunning()) {
            Logger.info(TAG, "tryStopEvaluateAnim() >>> cancel anim and remove mASStrike");
            strikeAnimSet.cancel();
            // The strip is removed outright, so a later count of 1 or less shows no stale strip.
            removeView(strikeView);
        }
    }

    private void initStrikeAnimationAndStart(boolean isDrawStrike, boolean isEvaluateDrawed) {
        Logger.info(TAG, String.format("initStrikeAnimationAndStart() >>> jumpEvaluateShow:%b, isDrawStrike:%b", isEvaluateDrawed, isDrawStrike));
        // With no strip drawn, strikeAnimSet keeps its previous value and nothing new starts.
        if (!isDrawStrike) {
            return;
        }
        Logger.debug(TAG, "initStrikeAnimationAndStart() >>> init mASStrikeShow");

        strikeAnimSet = KaraokeAnimationFactory.createStrikeShowAnimator(strikeView, isEvaluateDrawed);
        if (strikeAnimSet != null) {
            Logger.info(TAG, "initStrikeAnimationAndStart() >>> start strike anim");
            strikeAnimSet.start();
        }
    }
}
