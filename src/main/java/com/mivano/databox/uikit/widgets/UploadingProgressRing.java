/*
 * Draws a small ring progress indicator: a faint gray full circle with a coloured arc over it,
 * covering the given share of 0 to 100 clockwise from the top. The ring is a square of fixed
 * dimension centred in the view. setProgress animates large jumps and sets small changes at once.
 */
package com.mivano.databox.uikit.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivano.databox.uikit.R;

public class UploadingProgressRing extends View {
    /**
     * Changes of more than this many points animate instead of being set at once.
     */
    public static final int PROGRESS_SKIP_THRESHOLD = 25;
    public RectF mRectF;

    public Paint mProgressRing;
    public Paint mGrayRing;

    /**
     * Progress to draw as ring (ranging from 0 100).
     */
    public int mCurrentProgress;

    public boolean mIsAnimating;

    private ValueAnimator mAnimator;

    public UploadingProgressRing(Context context) {
        this(context, null);
    }

    public UploadingProgressRing(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadingProgressRing(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        int size = getResources().getDimensionPixelSize(R.dimen.dp9);
        // Halving the spare space centres the square, e.g. a 40 px wide view and an 18 px ring
        // give a left of 11.
        int left = (w - size) >> 1;
        int top = (h - size) >> 1;
        mRectF = new RectF(left, top, left + size, top + size);
    }

    public final void initPaints() {
        mProgressRing = new Paint();
        mProgressRing.setAntiAlias(true);
        mProgressRing.setColor(getResources()
                .getColor(R.color.progress_button));
        mProgressRing.setStrokeCap(Paint.Cap.ROUND);
        mProgressRing.setStyle(Paint.Style.STROKE);
        mProgressRing.setStrokeWidth(getResources()
                .getDimensionPixelSize(R.dimen.progress_ring_width));

        mGrayRing = new Paint();
        mGrayRing.setAntiAlias(true);
        mGrayRing.setColor(getResources()
                .getColor(R.color.gray_progress));
        // Applied after setColor, so this alpha of 61 out of 255 replaces the colour's own alpha.
        mGrayRing.setAlpha(61);
        mGrayRing.setStrokeCap(Paint.Cap.ROUND);
        mGrayRing.setStyle(Paint.Style.STROKE);
        mGrayRing.setStrokeWidth(getResources()
                .getDimensionPixelSize(R.dimen.progress_ring_width));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // In Canvas angles 0 is three o'clock, so -90 starts the arc at the top.
        canvas.drawArc(mRectF, -90, 360, false, mGrayRing); // draw gray background
        // Out-of-range progress draws only the gray ring.
        if (mCurrentProgress < 0 || mCurrentProgress > 100) {
            return;
        }
        // E.g. 25 gives a 90 degree sweep.
        float sweep = mCurrentProgress / 100.0f * 360;
        canvas.drawArc(mRectF, -90, sweep, false, mProgressRing);
    }

    /**
     * Change progress of ring and invalidate whole view to trigger draw.
     *
     * @param progress Progress to set as ring {0 - 100}.
     */
    public void setProgress(int progress) {
        // E.g. going from 10 to 60 animates over 250 ms, while 10 to 30 is set directly. While an
        // animation is flagged as running, any call takes the direct branch.
        if (Math.abs(mCurrentProgress - progress) > PROGRESS_SKIP_THRESHOLD && !mIsAnimating) {
            mIsAnimating = true;
            ValueAnimator animator = ValueAnimator.ofInt(mCurrentProgress, progress);
            animator.setDuration(250);
            animator.addUpdateListener(animation -> {
                // Each frame overwrites the stored progress and redraws.
                mCurrentProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
            mAnimator = animator;
        } else {
            // Cancelling first stops a running animation from overwriting the value set below.
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
            mIsAnimating = false;
            mCurrentProgress = progress;
            invalidate();
        }
    }
}
