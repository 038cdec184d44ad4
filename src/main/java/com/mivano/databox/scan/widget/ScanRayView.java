/*
 * ScanRayView shows the scan_ray image stretched to its own bounds. setFinderView copies the
 * finder's RelativeLayout parameters, so the ray takes the same rules and size as the finder.
 * startScaleAnimation then moves the image vertically in a straight, endlessly repeating loop.
 */
package com.mivano.databox.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivano.databox.scan.R;

/**
 * The ray that sweeps down the finder while scanning. It takes the finder's place and size, and
 * its sweep runs from the finder's top to its bottom, over and over.
 */
public class ScanRayView extends AppCompatImageView {

    private static final long SWEEP_DURATION_MS = 2000L;

    private ScaleFinderView mFinderView;

    public ScanRayView(Context context) {
        this(context, null);
    }

    public ScanRayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanRayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.scan_ray);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setFinderView(ScaleFinderView finderView) {
        mFinderView = finderView;
        // Under any other parent layout the ray keeps its own layout parameters and does not
        // follow the finder.
        if (finderView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            setLayoutParams(new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) finderView.getLayoutParams()));
        }
    }

    public void startScaleAnimation() {
        // The height is read when called; if the finder has not been laid out yet it is 0 and the
        // ray does not move.
        int height = mFinderView != null ? mFinderView.getHeight() : getHeight();
        TranslateAnimation sweep = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -height / 2f, Animation.ABSOLUTE, height / 2f);
        sweep.setDuration(SWEEP_DURATION_MS);
        sweep.setRepeatCount(Animation.INFINITE);
        sweep.setInterpolator(new LinearInterpolator());
        startAnimation(sweep);
    }
}
