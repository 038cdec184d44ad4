/*
 * Draws a small round status marker whose look is chosen by a string type, read from the first
 * styleable attribute or set with setViewType. Sizes are converted from dp once in init. The view
 * always measures itself as a square: the circle size plus two border widths plus padding. onDraw
 * draws a filled primary circle with a white tick, the same with a white ring, a filled circle
 * with a white dash, or a bright-bordered empty ring; any other type, including null, gets a
 * divider-colored ring. All drawing helpers share one Paint and one Path, so each sets style and
 * color before drawing, and the path is reset before every frame.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.mivano.databox.R;

import unnamed.DensityUtil;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class CommonIndicator extends View {
    private static final float DEFAULT_SIZE = 20.0f;
    private float size;

    /**
     * The values accepted as view type; an unknown string draws like EMPTY.
     */
    public static final String EMPTY = "empty";
    public static final String BRIGHT_EMPTY = "bright_empty";
    public static final String TICK = "tick";
    public static final String TICK_BORDER = "tick_border";
    public static final String LINE = "line";

    private String viewType;

    private Paint paint;
    private Path path;

    private float borderWidth;
    private float strokeWidth;
    private float padding;

    private static final float BORDER_WIDTH = 1.5f;
    private static final float STROKE_WIDTH = 2.0f;
    private static final float EXTRA_PADDING = 0.5f;

    public CommonIndicator(Context context) {
        this(context, null);
    }

    public CommonIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void drawStrokeCircle(Canvas canvas, float centerX, float centerY, float radius,
                                  @ColorInt int color){
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    private void drawFilledCircle(Canvas canvas, float centerX, float centerY, float radius,
                                  @ColorInt int color){
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * Coordinates are offsets from strokeWidth, not from the view center. On a screen where dpToPx
     * doubles values, size is 40 and strokeWidth is 4, so the dash runs from x 14 to x 34 at y 24.
     */
    private void drawLine(Canvas canvas, @ColorInt int color){
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        float y = strokeWidth + size / 2;
        path.moveTo(strokeWidth + size / 4, y);
        path.lineTo(strokeWidth + size * 3 / 4, y);
        canvas.drawPath(path, paint);
    }

    /**
     * At the same scale the points are (14, 23), (22, 31) and (34, 16). The path is drawn after
     * the first segment and again after the second, which repaints the first segment along with
     * it.
     */
    private void drawTick(Canvas canvas, @ColorInt int color){
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        path.moveTo(strokeWidth + size / 4, strokeWidth + size * 19 / 40);
        path.lineTo(strokeWidth + size * 9 / 20, strokeWidth + size * 27 / 40);
        canvas.drawPath(path, paint);

        path.lineTo(strokeWidth + size * 3 / 4, strokeWidth + size * 3 / 10);
        canvas.drawPath(path, paint);
    }

    private void init(Context context, AttributeSet attr, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.CommonIndicator, defStyleAttr, 0);
        size = DensityUtil.dpToPx(context, DEFAULT_SIZE);
        // The type comes from index 0 of the styleable array; with no value it is null and draws
        // the default ring.
        viewType = a.getString(0);
        a.recycle();
        borderWidth = DensityUtil.dpToPx(context, BORDER_WIDTH);
        strokeWidth = DensityUtil.dpToPx(context, STROKE_WIDTH);
        padding = DensityUtil.dpToPx(context, EXTRA_PADDING);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        path = new Path();
        setClickable(false);
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
        // Clears any path left over from the previous type before the redraw; onDraw resets it
        // again.
        path.reset();
        invalidate();
    }

    public String getViewType() {
        return this.viewType;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's spec is ignored. When values double, the size is 40 + 2 * 3 + 1 = 47 px;
        // fractional results are truncated by the int cast.
        int fixedSize = (int) (size + 2 * borderWidth + padding);
        setMeasuredDimension(fixedSize, fixedSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        float radius = size / 2;
        // The white ring of TICK_BORDER sits half a border width outside the filled circle.
        float borderRadius = radius + borderWidth / 2;
        @ColorInt int colorWhite = ContextCompat.getColor(getContext(), R.color.ui_basic_white);
        @ColorInt int colorPrimary = ContextCompat.getColor(getContext(), R.color.ui_theme_primary);


        if (TICK.equals(viewType)) {
            drawFilledCircle(canvas, cx, cy, radius, colorPrimary);
            drawTick(canvas,  colorWhite);
        } else if (TICK_BORDER.equals(viewType)) {
            drawFilledCircle(canvas, cx, cy, radius, colorPrimary);
            drawStrokeCircle(canvas, cx, cy, borderRadius, colorWhite);
            drawTick(canvas, colorWhite);
        } else if (LINE.equals(viewType)) {
            drawFilledCircle(canvas, cx, cy, radius, colorPrimary);
            drawLine(canvas, colorWhite);
        }else if (BRIGHT_EMPTY.equals(viewType)){
            drawStrokeCircle(canvas, cx, cy, radius, ContextUtils.getColor(R.color.bright_border));
        } else  {
            @ColorInt int colorLine = ContextCompat.getColor(getContext(), R.color.ui_divider_primary);
            drawStrokeCircle(canvas, cx, cy, radius, colorLine);
        }


    }
}
