/*
 * Draws a small progress ring: a faint full circle as the track, with a clockwise arc on top whose
 * sweep follows progress from 0 to 100. setProgress either redraws at the new value at once or
 * runs a short ValueAnimator, whose frames set progress through onProgressAnimated and trigger
 * onDraw.
 */
package com.mivano.databox.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivano.databox.R;

public class UploadingProgressRing extends View {

    /**
     * Largest change, in percentage points, that is applied without animation.
     */
    private static final int ANIMATION_THRESHOLD = 25;

    private Paint progressPaint;
    private Paint trackPaint;
    private RectF bounds;
    private int progress;
    private boolean animating;
    private ValueAnimator progressAnimator;

    public UploadingProgressRing(Context context) {
        this(context, null);
    }

    public UploadingProgressRing(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadingProgressRing(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }


    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.progress_button));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.progress_ring_width));
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getResources().getColor(R.color.gray_progress));
        // Sets alpha to 61 of 255, replacing the colour's own alpha and leaving the track at about
        // 24% opacity.
        trackPaint.setAlpha(61);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.progress_ring_width));
    }

    private void onProgressAnimated(ValueAnimator animation) {
        progress = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Arcs start at -90 degrees, the top of the circle; progress 25 sweeps 90 degrees
        // clockwise. A value outside 0 to 100 leaves only the track drawn.
        canvas.drawArc(bounds, -90, 360, false, trackPaint);
        if (progress < 0 || progress > 100) {
            return;
        }
        canvas.drawArc(bounds, -90, 360 * (progress / 100.0F), false, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = getResources().getDimensionPixelSize(R.dimen.dp9);
        // Centres a square the size of the dp9 dimension: shift binds looser than minus, so this
        // is (w - size) / 2, and with w 40 and size 18 the square starts at 11.
        int startX = w - size >> 1;
        int startY = h - size >> 1;
        bounds = new RectF(startX, startY, startX + size, startY + size);
    }

    /**
     * From 10 to 30 the gap of 20 is within the threshold, so the ring redraws at once; from 10 to
     * 60 it animates over 250 ms. A call made while an animation runs cancels it and jumps
     * straight to the new value.
     */
    public void setProgress(int progress) {
        if (Math.abs(this.progress - progress) <= ANIMATION_THRESHOLD || animating) {
            // 小于阀值直接刷新，大于阀值走动画
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
            animating = false;
            this.progress = progress;
            invalidate();
        } else {
            animating = true;
            progressAnimator = ValueAnimator.ofInt(this.progress, progress);
            progressAnimator.setDuration(250);
            progressAnimator.addUpdateListener(this::onProgressAnimated);
            progressAnimator.start();
        }
    }
}
