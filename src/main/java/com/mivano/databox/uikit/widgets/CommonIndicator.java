/*
 * Draws a small circular status indicator whose look is chosen by the string mViewType. The
 * possible looks are a filled disc with a tick, the same with a white ring, a filled disc with a
 * horizontal bar, or outlined circles in several colours. init reads the type and fill colour from
 * attributes and converts the dp constants to pixels. onMeasure then forces a fixed square size.
 * onDraw picks the look and calls the draw helpers, which share one Paint and one Path; each
 * helper sets the paint's style and colour before drawing. updateViewType clears the shared path
 * before redrawing, so strokes from the previous type are not replayed.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.uikit.R;

public class CommonIndicator extends View  {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Recognised values of mViewType; any other value, including null, falls through to the plain
     * outlined circle.
     */
    public static final String VIEW_TYPE_TICK = "tick";
    public static final String VIEW_TYPE_TICK_WITH_BORDER = "tick_border";
    public static final String VIEW_TYPE_LINE = "line";
    public static final String VIEW_TYPE_EMPTY = "empty";
    public static final String VIEW_TYPE_BRIGHT_EMPTY = "bright_empty";
    public static final String VIEW_TYPE_BRIGHT_EMPTY_WITH_SHADOW = "bright_empty_with_shadow";

    /**
     * Sizes in dp, converted to pixels once in init.
     */
    public static final float WRAP_DP = 0.5f;
    public static final float DEFAULT_SIZE_DP = 20f;
    public static final float OUTER_BORDER_WIDTH_DP = 1.5f;
    public static final float CENTER_BORDER_WIDTH_DP = 2f;

    public String mViewType;
    public float mCenterSize;
    /**
     * Extra pixels added to the measured size beyond the disc and its two outer borders.
     */
    public float mWarpPx;
    public float mOuterBorderWidth;
    public float mCenterBorderWidth;
    public int stokeColor;
    public int borderColor;
    public int brightBorderColor;
    public int fillColor;

    /**
     * Shared by every helper; its stroke width is set once to mCenterBorderWidth, so borders, tick
     * and line all stroke at 2dp.
     */
    public Paint mPaint;
    /**
     * Segments added by drawTick and drawLine accumulate here; the path is cleared only in
     * updateViewType.
     */
    public Path mPath;

    public CommonIndicator(Context context) {
        this(context,null);
    }

    public CommonIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-95816661")) {
            surgeon.surgeon$dispatch("-95816661", new Object[]{this, context, attrs, defStyleAttr});
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonIndicator, defStyleAttr, 0);
        mCenterSize = DeviceUtilKt.dp2px(context,DEFAULT_SIZE_DP);
        // Null when the attribute is absent, which selects the default outlined circle in onDraw.
        mViewType = typedArray.getString(R.styleable.CommonIndicator_indicator_type);
        stokeColor = ContextCompat.getColor(getContext(), R.color.ui_basic_white);
        borderColor = ContextCompat.getColor(getContext(), R.color.ui_divider_primary);
        brightBorderColor = ContextCompat.getColor(getContext(), R.color.bright_border);
        // Only the fill colour is configurable from XML; it falls back to the theme primary
        // colour. The other colours are fixed resources.
        fillColor = typedArray.getColor(R.styleable.CommonIndicator_fill_color, ContextCompat.getColor(getContext(), R.color.ui_theme_primary));
        typedArray.recycle();

        //初始化属性
        mOuterBorderWidth = DeviceUtilKt.dp2px(context,OUTER_BORDER_WIDTH_DP);
        mCenterBorderWidth = DeviceUtilKt.dp2px(context,CENTER_BORDER_WIDTH_DP);
        mWarpPx = DeviceUtilKt.dp2px(context,WRAP_DP);
        mPaint = new Paint();
        mPaint.setStrokeWidth(mCenterBorderWidth);
        mPaint.setAntiAlias(true);

        mPath = new Path();
        // The indicator is display-only, so it does not take clicks itself.
        setClickable(false); //禁用点击事件
    }

    public void updateViewType(String viewType) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1748230468")) {
            surgeon.surgeon$dispatch("1748230468", new Object[]{this, viewType});
            return;
        }
        this.mViewType = viewType;
        // Clearing the path first keeps the previous type's tick or line segments out of the new
        // drawing.
        mPath.reset();
        invalidate();
    }

    public String getViewType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1083091565")) {
            return (String) surgeon.surgeon$dispatch("1083091565", new Object[]{this});
        }
        return mViewType;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1771598935")) {
            surgeon.surgeon$dispatch("-1771598935", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
            return;
        }
        // The size from super is replaced immediately below; the measure specs from the parent are
        // effectively ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fixed square: 20dp + 2 * 1.5dp + 0.5dp = 23.5dp worth of pixels, truncated to an int.
        int wrapSize = (int) (mCenterSize + 2 * mOuterBorderWidth + mWarpPx);
        setMeasuredDimension(wrapSize,wrapSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "157917574")) {
            surgeon.surgeon$dispatch("157917574", new Object[]{this, canvas});
            return;
        }
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        float centerRadius = mCenterSize / 2.0f;
        // Places the border stroke half an outer-border width outside the disc; for a 20dp disc
        // the radius is 10 + 0.75 = 10.75dp.
        float mBorderRadius = centerRadius + mOuterBorderWidth / 2.0f;

        // Calling equals on the constant means a null mViewType does not throw and reaches the
        // final else branch.
        if (VIEW_TYPE_TICK.equals(mViewType)) {
            drawCenter(canvas, centerX, centerY, centerRadius, fillColor);
            drawTick(canvas, stokeColor);
        } else if (VIEW_TYPE_TICK_WITH_BORDER.equals(mViewType)) {
            drawCenter(canvas, centerX, centerY, centerRadius, fillColor);
            // The border is drawn after the fill, so it overlaps the disc's outer edge.
            drawBorder(canvas, centerX, centerY, mBorderRadius, stokeColor);
            drawTick(canvas, stokeColor);
        } else if (VIEW_TYPE_LINE.equals(mViewType)) {
            drawCenter(canvas, centerX, centerY, centerRadius, fillColor);
            drawLine(canvas, stokeColor);
        } else if (VIEW_TYPE_BRIGHT_EMPTY.equals(mViewType)) {
            drawBorder(canvas, centerX, centerY, centerRadius, brightBorderColor);
        } else if (VIEW_TYPE_BRIGHT_EMPTY_WITH_SHADOW.equals(mViewType)) {
            // The outline is drawn first and then covered by a disc of the same radius, so only
            // the outer half of the stroke stays visible around the grey fill.
            drawBorder(canvas, centerX, centerY, centerRadius, borderColor);
            drawCenter(canvas, centerX, centerY, centerRadius, ContextCompat.getColor(getContext(), R.color.ui_divider_secondary));
        } else {
            drawBorder(canvas, centerX, centerY, centerRadius, borderColor);
        }
    }

    public void drawCenter(Canvas canvas, float centerX, float centerY, float radiusFloat, int fillColor) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-776242369")) {
            surgeon.surgeon$dispatch("-776242369", new Object[]{this, canvas, centerX, centerY, radiusFloat, fillColor});
            return;
        }
        // Style and colour are set on every call because the paint is shared and the previous
        // helper may have left it in stroke mode or another colour.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(fillColor);
        canvas.drawCircle(centerX, centerY, radiusFloat, mPaint);
    }

    public void drawBorder(Canvas canvas, float centerX, float centerY, float radiusFloat, int borderColor) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1738012906")) {
            surgeon.surgeon$dispatch("-1738012906", new Object[]{this, canvas, centerX, centerY, radiusFloat, borderColor});
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(borderColor);
        canvas.drawCircle(centerX, centerY, radiusFloat, mPaint);
    }

    public void drawTick(Canvas canvas, int tickColor) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1964274303")) {
            surgeon.surgeon$dispatch("1964274303", new Object[]{this, canvas, tickColor});
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(tickColor);
        // The tick points are fractions of mCenterSize, measured from the top-left corner offset
        // by mCenterBorderWidth. For a 20dp size they are (5, 9.5), then (9, 13.5), then (15, 6),
        // each plus 2dp. The first drawPath strokes the short leg, and the second strokes both
        // legs.
        mPath.moveTo(mCenterBorderWidth + mCenterSize / 4.0f, mCenterBorderWidth + mCenterSize * 19.0f / 40.0f);
        mPath.lineTo(mCenterBorderWidth + mCenterSize * 9.0f / 20.0f, mCenterBorderWidth + mCenterSize * 27.0f / 40.0f);
        canvas.drawPath(mPath, mPaint);
        mPath.lineTo(mCenterBorderWidth + mCenterSize * 3.0f / 4.0f, mCenterBorderWidth + mCenterSize * 3.0f / 10.0f);
        canvas.drawPath(mPath, mPaint);
    }

    public void drawLine(Canvas canvas, int lineColor) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1749755784")) {
            surgeon.surgeon$dispatch("1749755784", new Object[]{this, canvas, lineColor});
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(lineColor);
        // A horizontal bar at half height from a quarter to three quarters of mCenterSize; for
        // 20dp it runs from x 5 to 15 at y 10, each plus 2dp.
        float mPoint = mCenterBorderWidth + mCenterSize / 2.0f;
        mPath.moveTo(mCenterBorderWidth + mCenterSize / 4.0f, mPoint);
        mPath.lineTo(mCenterBorderWidth + mCenterSize * 3.0f / 4.0f, mPoint);
        canvas.drawPath(mPath, mPaint);
    }

}
