/*
 * The constructor sets a CurtainDrawable as the curtain view's background, so the drawable's
 * bounds follow the view's size. Each inset change from the content area layout writes the four
 * insets into the drawable's shared Rect and invalidates the view. The drawable then paints four
 * black bands over those insets, which leaves the middle of the view unpainted.
 */
package com.taobao.taopai.business.record;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.taobao.taopai.business.view.ContentAreaLayoutBinding;

/**
 * The curtain over the preview: it covers what lies outside the viewfinder, that is the insets of
 * the content area, so only the part recorded shows.
 */
public class ViewfinderBinding implements ContentAreaLayoutBinding.OnInsetChangeListener {

    private final View curtain;
    private final CurtainDrawable drawable = new CurtainDrawable();

    public ViewfinderBinding(View curtain) {
        this.curtain = curtain;
        curtain.setBackground(drawable);
    }

    @Override
    public void onInsetChange(View view, int left, int top, int right, int bottom) {
        // The Rect is updated in place; the drawable is not told of the change, so the invalidate
        // below is what makes it redraw.
        drawable.insets.set(left, top, right, bottom);
        curtain.invalidate();
    }

    private static class CurtainDrawable extends Drawable {
        final Rect insets = new Rect();
        private final Paint paint = new Paint();

        CurtainDrawable() {
            paint.setColor(Color.BLACK);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The top and bottom bands span the full width, and the side bands only span the
            // height between them, so no corner is painted twice; with bounds 0,0,1080,1920 and
            // insets top 200, bottom 300, the top band covers y 0–200, the bottom band y
            // 1620–1920, and the side bands y 200–1620.
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + insets.top, paint);
            canvas.drawRect(bounds.left, bounds.bottom - insets.bottom, bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, bounds.top + insets.top, bounds.left + insets.left,
                    bounds.bottom - insets.bottom, paint);
            canvas.drawRect(bounds.right - insets.right, bounds.top + insets.top, bounds.right,
                    bounds.bottom - insets.bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, since the middle of the bounds is left undrawn and whatever lies below
            // shows through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
