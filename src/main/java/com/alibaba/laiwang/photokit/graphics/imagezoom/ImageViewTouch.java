package com.alibaba.laiwang.photokit.graphics.imagezoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo kit's zoomable image view, as the pager sees it: where the image is drawn, how far it
 * is scaled, and the part of the view it can be panned within.
 */
@SuppressLint("AppCompatCustomView")
public class ImageViewTouch extends ImageView {
    /** The view's own bounds, which the image is panned within. */
    public RectF scrollRect = new RectF();
    private final float[] matrixValues = new float[9];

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

    /** How far the image is scaled beyond the size that fits the view (1 when it fits). */
    public float getScale() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return 1f;
        }
        float fitted = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
        getImageMatrix().getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X] / fitted;
    }

    /** Sets scrollRect to the view's content area, the window the image is panned behind. */
    public void updateScrollRect(RectF bitmapRect, RectF scrollRect) {
        scrollRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }
}
