package com.lordaren.ktv.midi.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

/**
 * The small score animations: the praise badge pops up and fades, the "+score" text rises from
 * its place and fades.
 */
public final class ScoreAnimations {
    private static final long PRAISE_MS = 1200;
    private static final long SCORE_MS = 1000;

    private ScoreAnimations() {
    }

    public static AnimatorSet createPraiseAnimator(ImageView praise, int drawableId) {
        if (praise == null) {
            return null;
        }
        praise.setImageResource(drawableId);
        praise.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
            ObjectAnimator.ofFloat(praise, View.SCALE_X, 0.3f, 1.2f, 1f),
            ObjectAnimator.ofFloat(praise, View.SCALE_Y, 0.3f, 1.2f, 1f),
            ObjectAnimator.ofFloat(praise, View.ALPHA, 0f, 1f, 1f, 0f));
        set.setDuration(PRAISE_MS);
        return set;
    }

    /**
     * marginTop is where the text stands; it rises by half of that while fading out.
     */
    public static AnimatorSet createScoreAnimator(View scoreView, int marginTop) {
        if (scoreView == null) {
            return null;
        }
        scoreView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
            ObjectAnimator.ofFloat(scoreView, View.TRANSLATION_Y, 0f, -marginTop / 2f),
            ObjectAnimator.ofFloat(scoreView, View.ALPHA, 1f, 1f, 0f));
        set.setDuration(SCORE_MS);
        return set;
    }
}
