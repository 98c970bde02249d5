/*
 * Flips a card in two halves. The parent rotates about its Y axis from 0 to 90 degrees. When it is
 * edge-on, the positive face is hidden and the negative face is shown. The parent then rotates
 * from -90 back to 0. Views are bound through Builder and then create, and transform does nothing
 * unless all three views are bound. Each half lasts HALF_TURN_MS, so a full flip takes 600 ms.
 */
package com.lordaren.ktv.module.play.scene.mediainfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a card over: the parent rotates a quarter turn about its vertical axis, the positive face
 * is swapped for the negative one, and it turns back.
 */
public final class Rotate3D {
    private static final long HALF_TURN_MS = 300;

    private final ViewGroup parent;
    private final View positive;
    private final View negative;

    private Rotate3D(Builder builder) {
        parent = builder.parent;
        positive = builder.positive;
        negative = builder.negative;
    }

    public void transform() {
        if (parent == null || positive == null || negative == null) {
            return;
        }
        // The camera distance is scaled by density so the perspective looks alike on different
        // screens. For example, density 2 gives 16000.
        parent.setCameraDistance(parent.getResources().getDisplayMetrics().density * 8000);
        ObjectAnimator out = ObjectAnimator.ofFloat(parent, "rotationY", 0f, 90f).setDuration(HALF_TURN_MS);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                positive.setVisibility(View.GONE);
                negative.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(parent, "rotationY", -90f, 0f).setDuration(HALF_TURN_MS).start();
            }
        });
        out.start();
    }

    public static final class Builder {
        private ViewGroup parent;
        private View positive;
        private View negative;

        /**
         * The context argument is not kept.
         */
        public Builder(Context context) {
        }

        public Builder bindParentView(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder bindPositiveView(View view) {
            this.positive = view;
            return this;
        }

        public Builder bindNegativeView(View view) {
            this.negative = view;
            return this;
        }

        public Rotate3D create() {
            return new Rotate3D(this);
        }
    }
}
