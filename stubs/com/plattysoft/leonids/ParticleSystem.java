// Stand-in for the particle library, which Maven Central doesn't serve: images of the drawable
// fly out of a point at random speeds and angles within the ranges set, turning and pulled by the
// acceleration, then fade.
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float speedMin;
    private float speedMax;
    private int minAngle;
    private int maxAngle;
    private float rotationSpeed;
    private float acceleration;
    private int accelerationAngle;
    private int activeParticles;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parentView = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /**
     * Emits particlesPerSecond particles a second from (emitterX, emitterY) for emittingTime ms.
     */
    public void emit(final int emitterX, final int emitterY, int particlesPerSecond, int emittingTime) {
        if (particlesPerSecond <= 0 || drawable == null) {
            return;
        }
        final long interval = 1000L / particlesPerSecond;
        for (long at = 0; at < emittingTime; at += interval) {
            handler.postDelayed(() -> emitOne(emitterX, emitterY), at);
        }
    }

    private void emitOne(int x, int y) {
        if (activeParticles >= maxParticles) {
            return;
        }
        activeParticles++;
        final ImageView particle = new ImageView(parentView.getContext());
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable;
        particle.setImageDrawable(copy);
        parentView.addView(particle, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        particle.setX(x);
        particle.setY(y);
        double angle = Math.toRadians(minAngle + random.nextInt(Math.max(1, maxAngle - minAngle)));
        float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
        double accAngle = Math.toRadians(accelerationAngle);
        float t = timeToLive;
        // Distance after t ms: v*t + a*t*t/2, in px.
        float dx = (float) (speed * Math.cos(angle) * t + acceleration * Math.cos(accAngle) * t * t / 2);
        float dy = (float) (speed * Math.sin(angle) * t + acceleration * Math.sin(accAngle) * t * t / 2);
        // The particle goes in a straight line to the end point worked out above and fades to
        // fully transparent over its whole life, whatever the settings; in Leonids each position
        // is worked out again every frame, so an acceleration bends the path, and a particle keeps
        // its alpha unless a fade-out or alpha modifier is set.
        particle.animate()
                .translationXBy(dx)
                .translationYBy(dy)
                .rotationBy(rotationSpeed * t / 1000f)
                .alpha(0f)
                .setDuration(timeToLive)
                .withEndAction(() -> {
                    parentView.removeView(particle);
                    activeParticles--;
                })
                .start();
    }
}
