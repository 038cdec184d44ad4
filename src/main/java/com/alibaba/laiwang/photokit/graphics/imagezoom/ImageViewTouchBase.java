package com.alibaba.laiwang.photokit.graphics.imagezoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo kit's zoomable image view: the image fits the view at zoom 1 and is scaled about the
 * view's centre beyond that.
 */
@SuppressLint("AppCompatCustomView")
public class ImageViewTouchBase extends ImageView {
    private final float[] matrixValues = new float[9];

    public ImageViewTouchBase(Context context) {
        super(context);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The zoom at which the image just fits the view. */
    public float getMinZoom() {
        return 1f;
    }

    /** How far the image is scaled beyond the size that fits the view (1 when it fits). */
    public float getScale() {
        float fitted = getFittedScale();
        if (fitted <= 0) {
            return 1f;
        }
        getImageMatrix().getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X] / fitted;
    }

    /** Scales the image to zoom times its fitted size, centred in the view. */
    public void zoomTo(float zoom, float durationMs) {
        Drawable drawable = getDrawable();
        float fitted = getFittedScale();
        if (drawable == null || fitted <= 0) {
            return;
        }
        float scale = fitted * zoom;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f,
                (height - drawable.getIntrinsicHeight() * scale) / 2f);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    private float getFittedScale() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return 0;
        }
        return Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
    }
}
