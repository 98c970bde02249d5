/*
 * Builds property-animator sets that fade, slide or scale the view passed in. Three methods return
 * the show, hold and dismiss stages of one view as separate sets, while createStrikeShowAnimator
 * chains show, hold and fade into a single sequence. No set is started here; the caller decides
 * when and in what order to run them.
 */
package com.lordaren.ktv.midi.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.midi.AppContextHolder;
import com.lordaren.ktv.midi.util.DisplayUtil;

public class KaraokeAnimationFactory {

    /**
     * 打分TextView显示时的属性动画
     * 用向上滑动的方式显示，同时alpha从0变为1
     */
    public static AnimatorSet createEvaluateShowAnimator(View tv) {
        // A null view is logged and yields null instead of a set, as in every method here, so
        // callers must check the result.
        if (tv == null) {
            Logger.e("KaraokeAnimationFactory", "initASEvaluateShow() >>> mIVEvaluate is null!");
            return null;
        }

        // The y property is the view's position in its parent, moving from 50dp to 10dp; at a
        // density of 2 it rises from 100px to 20px.
        final Animator animatorEvaluateTranslateShow = ObjectAnimator.ofFloat(tv, "y",
                new float[]{
                        DisplayUtil.dpToPx(AppContextHolder.getContext(), 10.0) + DisplayUtil.dpToPx(AppContextHolder.getContext(), 40.0),
                        DisplayUtil.dpToPx(AppContextHolder.getContext(), 10.0)});
        animatorEvaluateTranslateShow.setInterpolator(new DecelerateInterpolator(1.2f));

        final Animator animatorEvaluateAlphaShow = ObjectAnimator.ofFloat(tv, "alpha", new float[]{0f, 1f});
        AnimatorSet asEvaluateShow = new AnimatorSet();
        asEvaluateShow.playTogether(animatorEvaluateTranslateShow, animatorEvaluateAlphaShow);
        // The duration set on the AnimatorSet is applied to both children, so the move and the
        // fade each take 200 ms.
        asEvaluateShow.setDuration(200);
        return asEvaluateShow;
    }

    /**
     * 打分TextView停留时的属性动画
     */
    public static AnimatorSet createEvaluateLastingAnimator(View tv) {
        if (tv == null) {
            Logger.e("KaraokeAnimationFactory", "initASEvaluateLasting() >>> mIVEvaluate is null!");
            return null;
        }

        // Alpha from 1 to 1 changes nothing on screen; it only keeps the view fully shown for 2200
        // ms, so something can be chained on its end.
        final Animator animatorAlphaLasting = ObjectAnimator.ofFloat(tv, "alpha", new float[]{1f, 1f});
        animatorAlphaLasting.setDuration(2200);
        AnimatorSet asEvaluateLasting = new AnimatorSet();
        asEvaluateLasting.playTogether(animatorAlphaLasting);
        return asEvaluateLasting;
    }

    /**
     * 打分TextView消失时的属性动画
     */
    public static AnimatorSet createEvaluateDismissAnimator(View tv) {
        if (tv == null) {
            Logger.e("KaraokeAnimationFactory", "initASEvaluateDismiss() >>> mIVEvaluate is null!");
            return null;
        }
        final Animator animatorAlphaDismiss = ObjectAnimator.ofFloat(tv, "alpha", new float[]{1f, 0f});
        animatorAlphaDismiss.setDuration(200);
        AnimatorSet asEvaluateDismiss = new AnimatorSet();
        asEvaluateDismiss.playTogether(animatorAlphaDismiss);
        return asEvaluateDismiss;
    }

    /**
     * 连击图标显示、停留及消失的属性动画
     */
    public static AnimatorSet createStrikeShowAnimator(View tv, boolean beLingered) {
        if (tv == null) {
            Logger.e("KaraokeAnimationFactory", "initASStrikeShow() >>> mIVStrike is null!");
            return null;
        }

        // The view fades in while both scale axes shrink from double size to normal, all starting
        // together.
        final Animator animatorAlphaShow = ObjectAnimator.ofFloat(tv, "alpha", new float[]{0f, 1f});
        final Animator animatorScaleXShow = ObjectAnimator.ofFloat(tv, "scaleX", new float[]{2f, 1f});
        final Animator animatorScaleYShow = ObjectAnimator.ofFloat(tv, "scaleY", new float[]{2f, 1f});
        final AnimatorSet asScaleShow = new AnimatorSet();
        asScaleShow.playTogether(animatorScaleXShow, animatorScaleYShow);

        AnimatorSet asStrikeShow = new AnimatorSet();
        asStrikeShow.playTogether(animatorAlphaShow, asScaleShow);
        // The interpolator and 200 ms duration set on this set are passed down to the fade and
        // both scale animators.
        asStrikeShow.setInterpolator(new AccelerateInterpolator(1.2f));
        asStrikeShow.setDuration(200);

        Animator animatorAlphaLasting = ObjectAnimator.ofFloat(tv, "alpha", new float[]{1f, 1f});
        animatorAlphaLasting.setDuration(2000);

        Animator animatorAlphaDismiss = ObjectAnimator.ofFloat(tv, "alpha", new float[]{1f, 0f});
        animatorAlphaDismiss.setDuration(200);

        final AnimatorSet asStrikeDismiss;
        // When not lingered, a 200 ms hold at alpha 0 runs first, so the sequence takes
        // 200+200+2000+200 = 2600 ms; the lingered branch shows at once and takes 2400 ms.
        if (!beLingered) {
            final Animator animatorAlphaNothing = ObjectAnimator.ofFloat(tv, "alpha", new float[]{0f, 0f});
            animatorAlphaNothing.setDuration(200);
            asStrikeDismiss = new AnimatorSet();
            asStrikeDismiss.playSequentially(animatorAlphaNothing, asStrikeShow, animatorAlphaLasting, animatorAlphaDismiss);
        } else {
            asStrikeDismiss = new AnimatorSet();
            asStrikeDismiss.playSequentially(asStrikeShow,animatorAlphaLasting, animatorAlphaDismiss);
        }

        return asStrikeDismiss;
    }
}
