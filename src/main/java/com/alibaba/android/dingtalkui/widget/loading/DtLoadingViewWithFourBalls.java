/*
 * Spins an image view with a fixed background drawable one full turn per second while it is
 * attached and visible. start and reset share mFourBallAnimator: start creates the animator when
 * the field is null, and reset cancels it and clears the field, so each restart after a detach or
 * a visibility change builds a fresh one.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.dingtalkui.R;

public class DtLoadingViewWithFourBalls extends AppCompatImageView {

    public ObjectAnimator mFourBallAnimator = null;

    public DtLoadingViewWithFourBalls(Context context) {
        this(context, null);
    }

    public DtLoadingViewWithFourBalls(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtLoadingViewWithFourBalls(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.dtpulltorefreshlayout_four_ball_large);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        start();
    }

    private void start() {
        if (mFourBallAnimator == null) {
            // Animates the view's rotation property from 0 to 360 degrees, which turns the
            // background with the view; linear timing and infinite repeats keep the spin steady
            // and endless.
            mFourBallAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f);
            mFourBallAnimator.setInterpolator(new LinearInterpolator());
            mFourBallAnimator.setDuration(1000);
            mFourBallAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFourBallAnimator.start();
        } else if (!mFourBallAnimator.isStarted()) {
            mFourBallAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        reset();
    }

    private void reset() {
        if (mFourBallAnimator != null) {
            mFourBallAnimator.cancel();
            mFourBallAnimator = null;
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Also called when an ancestor's visibility changes; any state other than VISIBLE, such as
        // GONE or INVISIBLE, stops the spin.
        if (visibility == VISIBLE) {
            start();
        } else {
            reset();
        }
    }
}
