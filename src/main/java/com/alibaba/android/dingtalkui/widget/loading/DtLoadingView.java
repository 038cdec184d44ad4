/*
 * Draws a 270-degree arc whose start angle follows the uptime clock, and keeps itself animating by
 * scheduling another frame from each draw while visible. The size comes from mSize when it is
 * positive, otherwise from the layout; the color comes from setColor.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 加载中的转圈动画：一段圆弧匀速旋转，颜色和尺寸可设置
 */
public class DtLoadingView extends View {

    /**
     * 转一圈的时长[毫秒]
     */
    public static final long ROUND_DURATION = 1000;

    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reused on every frame so onDraw allocates nothing.
     */
    public final RectF mArcRect = new RectF();

    /**
     * 尺寸[像素]，0 表示跟随布局大小
     */
    public int mSize;

    public DtLoadingView(Context context) {
        this(context, null);
    }

    public DtLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A round-capped stroke, with the arc left open; gray until setColor is called.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        mSize = size;
        // Size affects measurement, so a layout pass is requested, not just a redraw.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSize > 0) {
            // resolveSize lets the parent's limits win: with mSize 100 and an AT_MOST spec of 60,
            // the view measures 60.
            setMeasuredDimension(resolveSize(mSize, widthMeasureSpec), resolveSize(mSize, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc fits the smaller side of the padded area. A zero or negative size draws nothing
        // and also stops the frame loop.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the size, and the rect is inset by half a stroke so the stroke
        // stays inside: for size 100, the stroke is 10 and the rect is 90 wide, starting 5 in.
        float stroke = size / 10f;
        mPaint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2;
        mArcRect.set(left, top, left + size - stroke, top + size - stroke);
        // The angle goes through 0 to 360 once per ROUND_DURATION: at uptime 12250 ms, 12250 %
        // 1000 = 250, and 250 × 360 / 1000 = 90 degrees.
        float start = (SystemClock.uptimeMillis() % ROUND_DURATION) * 360f / ROUND_DURATION;
        canvas.drawArc(mArcRect, start, 270, false, mPaint);
        // Hidden views stop scheduling frames, so the animation halts until something invalidates
        // the view again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
