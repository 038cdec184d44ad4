/*
 * Draws a Track through a TrackDrawable into the canvas-backed texture provided by CanvasElement.
 * On each time change, onAnimate seeks every animator whose window contains that time and
 * invalidates, so the frame is redrawn. onDraw clears the canvas and draws the drawable,
 * optionally fitting a view box into the canvas.
 */
package com.taobao.taopai.stage;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.taobao.tixel.dom.nle.Track;

import unnamed.TrackDrawable;
import unnamed.TypefaceResolver;

public class DrawingElement extends CanvasElement {
    private final TrackDrawable drawable = new TrackDrawable();
    @Nullable
    private int[] viewBox;
    private Track drawingTrack;

    public DrawingElement() {
        super(new Handler());
    }

    public DrawingElement(Handler handler) {
        super(handler);
    }

    public Track getDrawing() {
        return this.drawingTrack;
    }

    @Override
    public void onAnimate(float time) {
        if (null == drawingTrack) {
            return;
        }
        // Without animators, a time change neither updates progress nor triggers a redraw.
        boolean keepAnimating = drawable.animators != null && drawable.animators.length > 0;
        if (!keepAnimating) {
            return;
        }
        drawable.progress = time;

        if (null != drawable.animators) {
            // Time arrives in seconds, so 1.5 becomes 1500 ms. An animator with start delay 1000
            // and duration 1000 is then set to play time 500; outside [1000, 2000) it keeps its
            // last value.
            long timeMillis = (long) (time * 1000);
            for (ValueAnimator animator : drawable.animators) {
                long begin = animator.getStartDelay();
                long duration = animator.getDuration();
                long end = begin + duration;
                if (begin <= timeMillis && timeMillis < end) {
                    animator.setCurrentPlayTime(timeMillis - begin);
                }
            }
        }

        drawable.invalidateSelf();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        drawable.setBounds(0, 0, width, height);

        if (null != viewBox) {
            canvas.save();
            final int viewBoxWidth = viewBox[2];
            final int viewBoxHeight = viewBox[3];
            // Uniform scale that fits the view box and centres it; only entries 2 and 3 are read.
            // For example, a 720x1280 canvas with a 360x360 box gives scale 2 and offset (0, 280).
            float scale = Math.min((float) width / viewBoxWidth, (float) height / viewBoxHeight);
            float translateX = 0.5f * (width - viewBoxWidth * scale);
            float translateY = 0.5f * (height - viewBoxHeight * scale);
            canvas.translate(translateX, translateY);
            canvas.scale(scale, scale);
        }
        // CLEAR with colour 0 wipes earlier content to transparent before the drawable paints.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        drawable.draw(canvas);
        if (null != viewBox) {
            canvas.restore();
        }
    }

    /**
     * set rendering source
     */
    public void setDrawing(Track drawingTrack) {
        this.drawingTrack = drawingTrack;
        this.drawable.setTrack(drawingTrack);
        invalidate();
    }

    public void setTypefaceResolver(TypefaceResolver typefaceResolver) {
        drawable.resolverConfig.typefaceResolver = typefaceResolver;
    }

    public void setViewBox(@Nullable int[] viewBox) {
        this.viewBox = viewBox;
        invalidate();
    }
}
