/*
 * Each draw asks the adapter for the total length and the segment count. It then moves across from
 * the left, resizing each segment's drawable to its share of the width before drawing it.
 * setAdapter invalidates the drawable so the new data gets drawn.
 */
package com.taobao.taopai.business.record.recordline;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the adapter's segments side by side from the left, each as wide as its length (value 2)
 * is of the chart's total length (value 0).
 */
public class TPSegmentedDrawable extends Drawable {
    private TPChartAdapter adapter;

    public void setAdapter(TPChartAdapter adapter) {
        this.adapter = adapter;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float total = adapter.getFloat(0);
        // A zero or negative total draws nothing, which also keeps the width formula below from
        // dividing by zero.
        if (total <= 0) {
            return;
        }
        Rect bounds = getBounds();
        float left = bounds.left;
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            // The share is clamped to the right edge; with a width of 300, a total of 10 and three
            // segments of length 4, the edges fall at 120, 240 and min(300, 360) = 300, and any
            // later segment gets zero width.
            float right = Math.min(bounds.right, left + bounds.width() * adapter.getFloat(i, 2) / total);
            Drawable segment = adapter.getDrawable(i);
            if (segment != null) {
                segment.setBounds(Math.round(left), bounds.top, Math.round(right), bounds.bottom);
                segment.draw(canvas);
            }
            // left still advances when a segment has no drawable, so an empty gap is left in its
            // place.
            left = right;
        }
    }

    /**
     * Alpha and color filter are ignored; each segment draws with its own settings.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
