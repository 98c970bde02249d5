// Stand-in for the Leonids particle library (not served; the app calls its shrunk method names): a one-shot burst of image particles over the activity.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final Random random = new Random();
    private float minSpeed, maxSpeed;          // px per ms
    private int minSpeedAngle, maxSpeedAngle;  // degrees, 0 = right, 90 = down
    private float acceleration;                // px per ms², fixed part
    private int accelerationAngle;
    private float minAcceleration, maxAcceleration;  // px per ms², random part
    private int minAccelerationAngle, maxAccelerationAngle;
    private float rotationSpeed;               // degrees per second
    private long fadeOut;                      // ms at the end of the life spent fading

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    /** Speed range and the range of directions the particles leave in. */
    public ParticleSystem a(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minSpeedAngle = minAngle;
        this.maxSpeedAngle = maxAngle;
        return this;
    }

    /** Acceleration every particle has, in one direction. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** A random extra acceleration for each particle, from these ranges. */
    public ParticleSystem b(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        this.minAcceleration = minAcceleration;
        this.maxAcceleration = maxAcceleration;
        this.minAccelerationAngle = minAngle;
        this.maxAccelerationAngle = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float degreesPerSecond) {
        this.rotationSpeed = degreesPerSecond;
        return this;
    }

    /** The particles fade out over the last milliseconds of their life. */
    public ParticleSystem a(long fadeOutMillis) {
        this.fadeOut = fadeOutMillis;
        return this;
    }

    /** Sends all the particles off once from this point of the screen. */
    public void a(int x, int y) {
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < maxParticles; i++) {
            launch(parent, x, y);
        }
    }

    private void launch(ViewGroup parent, int x, int y) {
        ImageView particle = new ImageView(activity);
        particle.setImageResource(drawableResId);
        parent.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        double speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
        double speedAngle = Math.toRadians(minSpeedAngle + random.nextInt(maxSpeedAngle - minSpeedAngle + 1));
        double extra = minAcceleration + random.nextFloat() * (maxAcceleration - minAcceleration);
        double extraAngle = Math.toRadians(minAccelerationAngle + random.nextInt(maxAccelerationAngle - minAccelerationAngle + 1));
        double fixedAngle = Math.toRadians(accelerationAngle);
        final double vx = speed * Math.cos(speedAngle), vy = speed * Math.sin(speedAngle);
        final double ax = acceleration * Math.cos(fixedAngle) + extra * Math.cos(extraAngle);
        final double ay = acceleration * Math.sin(fixedAngle) + extra * Math.sin(extraAngle);
        ValueAnimator life = ValueAnimator.ofFloat(0, timeToLive);
        life.setDuration(timeToLive);
        life.setInterpolator(new LinearInterpolator());
        life.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            particle.setTranslationX((float) (x + vx * t + ax * t * t / 2));
            particle.setTranslationY((float) (y + vy * t + ay * t * t / 2));
            particle.setRotation(rotationSpeed * t / 1000f);
            long left = timeToLive - (long) t;
            particle.setAlpha(fadeOut > 0 && left < fadeOut ? left / (float) fadeOut : 1f);
        });
        life.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(particle);
            }
        });
        life.start();
    }
}
