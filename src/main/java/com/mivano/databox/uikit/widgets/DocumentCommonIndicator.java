/*
 * Draws a round indicator centred in the view, choosing shapes by the string mViewType and drawing
 * them through the drawCenter, drawBorder, drawTick and drawLine helpers of CommonIndicator. Sizes
 * and colours such as mCenterSize, mOuterBorderWidth, fillColor and stokeColor come from the
 * parent class. This class adds only mCenterSmallSize, which init sets.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.uikit.R;

@SuppressWarnings({"WeakerAccess","unused"})
public class DocumentCommonIndicator extends CommonIndicator {
    private static transient ISurgeon $surgeonFlag;

    public static final float DEFAULT_SMALL_SIZE_DP = 12f;

    public float mCenterSmallSize;
    
    public DocumentCommonIndicator(Context context) {
        this(context, null);
    }

    public DocumentCommonIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentCommonIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        // When InstrumentAPI reports support for this method's key, the call and its arguments go
        // to $surgeonFlag and the body below is skipped; onDraw opens with the same check.
        if (InstrumentAPI.support($surgeonFlag, "570577104")) {
            $surgeonFlag.surgeon$dispatch("570577104", new Object[]{this, context, attrs, defStyle});
            return;
        }

        super.init(context, attrs, defStyle);
        // Radius source for the bright_empty, bright_empty_with_shadow and fallback cases: 12dp
        // converted to pixels, independent of mCenterSize.
        mCenterSmallSize = DeviceUtilKt.dp2px(context, DEFAULT_SMALL_SIZE_DP);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (InstrumentAPI.support($surgeonFlag, "-1806302613")) {
            $surgeonFlag.surgeon$dispatch("-1806302613", new Object[]{this,canvas});
            return;
        }

        // Centre of the view; for a 100 by 60 view, x is 50 and y is 30.
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        float centerRadius = mCenterSize / 2f;
        // The border radius adds half of mOuterBorderWidth to the centre radius: with mCenterSize
        // 20 and mOuterBorderWidth 4, centerRadius is 10 and borderRadius is 12.
        float borderRadius = centerRadius + mOuterBorderWidth / 2f;
        float centerSmallRadius = mCenterSmallSize / 2f;

        // Calling equals on the literal keeps a null mViewType from throwing; null falls through
        // every branch to the last line.
        if ("tick".equals(mViewType)) {
            drawCenter(canvas, x, y, centerRadius, fillColor);
            drawTick(canvas, stokeColor);
            return;
        }

        // The tick is drawn last, so it lies over both the filled centre and the border.
        if ("tick_border".equals(mViewType)) {
            drawCenter(canvas, x, y, centerRadius, fillColor);
            drawBorder(canvas, x, y, borderRadius, stokeColor);
            drawTick(canvas, stokeColor);
            return;
        }

        if ("line".equals(mViewType)) {
            drawCenter(canvas, x, y, centerRadius, fillColor);
            drawLine(canvas, stokeColor);
            return;
        }

        if ("bright_empty".equals(mViewType)) {
            drawBorder(canvas, x, y, centerSmallRadius, brightBorderColor);
            return;
        }

        // The border is drawn first, then a filled circle of the same small radius in the
        // secondary divider colour, which is looked up from resources on every draw.
        if ("bright_empty_with_shadow".equals(mViewType)) {
            drawBorder(canvas, x, y, centerSmallRadius, borderColor);
            int colorIndicatorStroke =
                    ContextCompat.getColor(getContext(), R.color.ui_divider_secondary);
            drawCenter(canvas, x, y, centerSmallRadius, colorIndicatorStroke);
            return;
        }

        // Any other mViewType, including null, draws only a small border in borderColor.
        drawBorder(canvas, x, y, centerSmallRadius, borderColor);
    }

}
