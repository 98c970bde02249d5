// Stand-in for the Leonids particle library (not served): a one-shot burst of image particles over the activity, moved by speed, angle and acceleration, spun and faded out.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableId;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin;
    private float speedMax;
    private int angleMin;
    private int angleMax;
    private float acceleration;
    private int accelerationAngle;
    private float rotationSpeed;
    private long fadeOut;

    public ParticleSystem(Activity activity, int maxParticles, int drawableId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableId = drawableId;
        this.timeToLive = timeToLive;
    }

    /**
     * Speed (px/ms) and direction (degrees) ranges of the particles.
     */
    public ParticleSystem a(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        speedMin = minSpeed;
        speedMax = maxSpeed;
        angleMin = minAngle;
        angleMax = maxAngle;
        return this;
    }

    /**
     * A second speed range, added to the first.
     */
    public ParticleSystem b(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        speedMin += minSpeed;
        speedMax += maxSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float value, int angle) {
        acceleration = value;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
        return this;
    }

    /**
     * The last ms of a particle's life it fades out in.
     */
    public ParticleSystem a(long fadeOutMs) {
        fadeOut = fadeOutMs;
        return this;
    }

    /**
     * Emits every particle at once from the screen point (x, y).
     */
    public void a(int x, int y) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        for (int i = 0; i < maxParticles; i++) {
            final ImageView view = new ImageView(activity);
            view.setImageResource(drawableId);
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            final double angle = Math.toRadians(angleMin + random.nextInt(Math.max(1, angleMax - angleMin + 1)));
            final double accAngle = Math.toRadians(accelerationAngle);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
            animator.setDuration(timeToLive);
            animator.addUpdateListener(animation -> {
                float t = (float) animation.getAnimatedValue();
                view.setX((float) (x + speed * Math.cos(angle) * t + 0.5 * acceleration * Math.cos(accAngle) * t * t));
                view.setY((float) (y + speed * Math.sin(angle) * t + 0.5 * acceleration * Math.sin(accAngle) * t * t));
                view.setRotation(rotationSpeed * t / 1000f);
                long left = timeToLive - (long) t;
                view.setAlpha(fadeOut > 0 && left < fadeOut ? (float) left / fadeOut : 1f);
                if (t >= timeToLive) {
                    root.removeView(view);
                }
            });
            animator.start();
        }
    }
}
