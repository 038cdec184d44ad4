/*
 * ScaleFinderView feeds every touch to a pinch detector and a tap detector. Both share one zoom
 * level, mZoom, kept between 0 and 100, and one flag, mZoomed. A pinch sets the level and calls
 * setZoom. A double tap either starts continuous zoom at 10 or reverts to 0, chosen by the flag.
 * onDraw strokes an L at each corner in white, sized from the view's shorter side.
 */
package com.mivano.databox.scan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The finder frame the code is aimed into. Its corners are drawn; a pinch on it zooms the camera,
 * a double tap zooms in step by step and lets go of the zoom when tapped again.
 */
public class ScaleFinderView extends View {

    /**
     * setZoom gets the absolute level after a pinch, startContinuousZoom gets the starting level
     * after a double tap, and onZoomReverted follows a second double tap.
     */
    public interface OnZoomOperatedListener {
        void onZoomReverted();

        void setZoom(float zoom);

        void startContinuousZoom(float zoom);
    }

    private static final float CORNER_LENGTH_RATE = 0.08f;
    private static final float CORNER_WIDTH_DP = 3f;
    private static final float CONTINUOUS_ZOOM_STEP = 10f;
    private static final float MAX_ZOOM = 100f;

    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnZoomOperatedListener mOnZoomOperatedListener;
    /**
     * A pinch also sets this flag, so a double tap after any pinch reverts the zoom instead of
     * starting it.
     */
    private boolean mZoomed;
    private float mZoom;

    public ScaleFinderView(Context context) {
        this(context, null);
    }

    public ScaleFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCornerPaint.setColor(0xFFFFFFFF);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        // The width is 3 dp converted to pixels, so at a density of 3.0 it is 9 px.
        mCornerPaint.setStrokeWidth(CORNER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // With no listener, pinches leave the level untouched. Worked example: at level
                // 20, a scale factor of 1.05 gives 20 + 0.05 × 100 = 25; at level 5, a factor of
                // 0.9 gives −5, which clamps to 0.
                if (mOnZoomOperatedListener != null) {
                    // A pinch moves the zoom level, 0 to 100, by how far the fingers spread.
                    mZoom = Math.max(0f, Math.min(MAX_ZOOM, mZoom + (detector.getScaleFactor() - 1f) * MAX_ZOOM));
                    mZoomed = true;
                    mOnZoomOperatedListener.setZoom(mZoom);
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the first touch makes onTouchEvent report the gesture as
                // handled, so this view keeps getting the later events a double tap needs.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnZoomOperatedListener == null) {
                    return false;
                }
                // The level is set to 10 here without calling setZoom, because the listener
                // receives that value through startContinuousZoom instead.
                if (mZoomed) {
                    mZoomed = false;
                    mZoom = 0f;
                    mOnZoomOperatedListener.onZoomReverted();
                } else {
                    mZoomed = true;
                    mZoom = CONTINUOUS_ZOOM_STEP;
                    mOnZoomOperatedListener.startContinuousZoom(CONTINUOUS_ZOOM_STEP);
                }
                return true;
            }
        });
    }

    public void setOnZoomOperatedListener(OnZoomOperatedListener listener) {
        mOnZoomOperatedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        // The compound assignment always calls the second detector, so both detectors see every
        // event even when the first one handled it.
        handled |= mGestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Corner length is 8% of the shorter side; a 600 × 400 view gets 32 px arms.
        float len = Math.min(w, h) * CORNER_LENGTH_RATE;
        // Lines are inset by half the stroke width, for example 4.5 px for a 9 px stroke, so the
        // whole stroke stays inside the view.
        float half = mCornerPaint.getStrokeWidth() / 2;
        // The lines come in pairs, one horizontal and one vertical per corner, in the order
        // top-left, top-right, bottom-left, bottom-right.
        canvas.drawLine(half, half, len, half, mCornerPaint);
        canvas.drawLine(half, half, half, len, mCornerPaint);
        canvas.drawLine(w - len, half, w - half, half, mCornerPaint);
        canvas.drawLine(w - half, half, w - half, len, mCornerPaint);
        canvas.drawLine(half, h - len, half, h - half, mCornerPaint);
        canvas.drawLine(half, h - half, len, h - half, mCornerPaint);
        canvas.drawLine(w - half, h - len, w - half, h - half, mCornerPaint);
        canvas.drawLine(w - len, h - half, w - half, h - half, mCornerPaint);
    }
}
