// Stand-in for the UI kit's icon-font drawable, which Maven Central doesn't serve: draws the
// glyph text centred in its bounds in the given colour. The icon font itself isn't shipped here,
// so the glyph is drawn with the default typeface.
package com.alibaba.android.dingtalkui.icon;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DtIconFontDrawable extends Drawable {

    private final String mText;

    private ColorStateList mColor;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mIntrinsicWidth = -1;

    private int mIntrinsicHeight = -1;

    public DtIconFontDrawable(String text, int color) {
        this(text, ColorStateList.valueOf(color));
    }

    public DtIconFontDrawable(String text, ColorStateList color) {
        mText = text == null ? "" : text;
        mColor = color;
        mPaint.setTextAlign(Paint.Align.CENTER);
        updateColor();
    }

    public void setColor(ColorStateList color) {
        mColor = color;
        updateColor();
        invalidateSelf();
    }

    public void setIntrinsicWidth(int width) {
        mIntrinsicWidth = width;
    }

    public void setIntrinsicHeight(int height) {
        mIntrinsicHeight = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    @Override
    public boolean isStateful() {
        return mColor != null && mColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateColor();
    }

    private boolean updateColor() {
        if (mColor == null) {
            return false;
        }
        int color = mColor.getColorForState(getState(), mColor.getDefaultColor());
        if (color == mPaint.getColor()) {
            return false;
        }
        mPaint.setColor(color);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        mPaint.setTextSize(Math.min(bounds.width(), bounds.height()));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mText, bounds.exactCenterX(), baseline, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
