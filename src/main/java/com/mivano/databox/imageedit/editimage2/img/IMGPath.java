package com.mivano.databox.imageedit.editimage2.img;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One stroke drawn in doodle or mosaic mode, with its colour and width. Once added to IMGImage it
 * is held in image-pixel coordinates. An eraser stroke clears what earlier strokes drew.
 */
public class IMGPath {

    public static final int BASE_DOODLE_COLOR = Color.RED;

    private final Path path;
    private final IMGMode mode;
    private final int color;
    private float width;

    public boolean isEraser = false;

    public IMGPath(Path path, IMGMode mode, int color, float width) {
        this.path = path;
        this.mode = mode;
        this.color = color;
        this.width = width;
    }

    public IMGMode getMode() {
        return mode;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void transform(Matrix matrix) {
        path.transform(matrix);
    }

    public void onDrawDoodle(Canvas canvas, Paint paint) {
        if (mode == IMGMode.DOODLE) {
            paint.setColor(color);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }

    public void onDrawMosaic(Canvas canvas, Paint paint) {
        if (mode == IMGMode.MOSAIC) {
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }

    public void onEraserPath(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }
}
