package com.alibaba.laiwang.photokit.graphics.imagezoom;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The zoomable image view as the pager sees it: where the image is drawn, and the part of the
 * view it can be panned within.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /** The view's own content area, which the image is panned behind. */
    public RectF scrollRect = new RectF();

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drawn image's rect in view coordinates; null with no image. */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    /** Sets scrollRect to the view's content area, the window the image is panned behind. */
    public void updateScrollRect(RectF bitmapRect, RectF scrollRect) {
        scrollRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }
}
