/*
 * Keeps three parallel lists: the sizes, the ring bounds computed from the padded area, and the
 * listeners. Rings are rebuilt whenever the sizes change or the view is resized. Each ring is
 * centred in an equal-width column, with a radius in proportion to its size over the largest size.
 * A press selects the column it falls in, judged by x only.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of rings, one per mosaic size, laid out like ColorPickBox's dots; the larger the size,
 * the larger the ring. Tapping a ring selects it and passes its size to every listener.
 */
public class MasicSizePickBox extends View {
    public ArrayList<Integer> sizes = new ArrayList<Integer>();
    public ArrayList<OnSizeChangeListener> listeners = new ArrayList<OnSizeChangeListener>();
    public Paint paint = new Paint();
    public int strokeColor = Color.WHITE;
    public float strokeWidth = 3f;
    public ArrayList<RectF> bounds = new ArrayList<RectF>();
    public int selectedIndex = 0;

    public MasicSizePickBox(Context context) {
        super(context);
    }

    public MasicSizePickBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MasicSizePickBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Takes the sizes to offer (the box's own list may be passed) and selects the first. */
    public void setSizes(List<Integer> values) {
        // The identity check matters: clearing the box's own list before copying it would leave it
        // empty.
        if (values != sizes) {
            sizes.clear();
            sizes.addAll(values);
        }
        // The first size is selected and announced even if it was already the selected one.
        selectedIndex = 0;
        layoutRings();
        if (!sizes.isEmpty()) {
            notifySizeChanged(sizes.get(0));
        }
    }

    public final void layoutRings() {
        bounds.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the width is 0, so no rings exist yet; onSizeChanged calls this again once
        // the view has a size.
        if (width <= 0 || height <= 0 || sizes.isEmpty()) {
            return;
        }
        int max = 0;
        for (int size : sizes) {
            max = Math.max(max, size);
        }
        float cell = (float) width / sizes.size();
        // Example: width 300, height 80 and sizes [10, 20, 30] give a cell of 100 and a max radius
        // of min(100, 80)/2 − 3 = 37, so the radii are about 12.3, 24.7 and 37.
        float maxRadius = Math.min(cell, height) / 2f - strokeWidth;
        float centerY = getPaddingTop() + height / 2f;
        for (int i = 0; i < sizes.size(); i++) {
            float radius = maxRadius * sizes.get(i) / max;
            float centerX = getPaddingLeft() + cell * i + cell / 2f;
            bounds.add(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius));
        }
        postInvalidate();
    }

    public final void notifySizeChanged(int size) {
        for (OnSizeChangeListener listener : listeners) {
            listener.onSizeChanged(size);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRings();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < bounds.size(); i++) {
            RectF ring = bounds.get(i);
            // Only the selected ring is filled; the others are drawn as outlines.
            paint.setStyle(i == selectedIndex ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(ring.centerX(), ring.centerY(), ring.width() / 2f, paint);
        }
        // The style is put back to STROKE so that the shared paint starts from outline.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float cell = bounds.isEmpty() ? 0 : (float) getWidth() / bounds.size();
            for (int i = 0; i < bounds.size(); i++) {
                RectF ring = bounds.get(i);
                // Only the horizontal distance is checked, so a press anywhere in a column's
                // height selects that column.
                if (Math.abs(event.getX() - ring.centerX()) <= cell / 2f) {
                    selectedIndex = i;
                    notifySizeChanged(sizes.get(i));
                    postInvalidate();
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int size);
    }
}
