/*
 * Paints a placeholder avatar. It fills a square of side mSize, with rounded corners, using a
 * diagonal gradient between two fixed colours. Up to two characters of mName are then drawn in
 * white, centred on top. Alpha and colour filter live on the single shared Paint. draw resets that
 * paint at the end but puts those two values back, so settings made through setAlpha and
 * setColorFilter carry over to later draws.
 */
package com.mivano.databox.uikit.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * 类描述：自定义的头像 Drawable
 */
public class DefaultAvatarDrawable extends Drawable {
    private static transient ISurgeon $surgeonFlag;
    public final String mName;
    public final float mSize;
    public final float mTextSize;
    public final Paint mPaint;
    /**
     * Defaults to half the size, which turns the rounded square into a circle; a size of 80 gives
     * 40.
     */
    public final int mCornerRadius;

    public DefaultAvatarDrawable(String name, float size, float textSize) {
        // The int cast truncates, so a size of 41.0 gives a corner radius of 20.
        this(name, size, textSize, (int) (size / 2));
    }

    public DefaultAvatarDrawable(String name, float size, float textSize,
        Integer cornerRadius) {
        mName = name;
        mSize = size;
        mTextSize = textSize;
        // A null radius is handled the same way as the short constructor: half the size.
        if(cornerRadius == null) {
            mCornerRadius = (int) size / 2;
        } else {
            mCornerRadius = cornerRadius;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1235842587")) {
            surgeon.surgeon$dispatch("1235842587", new Object[]{this, canvas});
            return;
        }
        // Rebuilt on every draw from the top-left to the bottom-right corner; CLAMP holds the end
        // colours outside that line.
        LinearGradient linearGradient = new LinearGradient(0, 0, mSize, mSize,
                Color.parseColor("#637DFF"),
                Color.parseColor("#7963FF"), Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        RectF rf = new RectF(0, 0, mSize, mSize);
        canvas.drawRoundRect(rf, mCornerRadius, mCornerRadius, mPaint);
        // Clearing the shader makes the text below paint in plain white, not the
        // gradient.
        mPaint.setShader(null);
        // A null or empty name leaves only the gradient background.
        if(TextUtils.isEmpty(mName)) {
            return;
        }
        String text;
        // A one-character name is shown as is; longer names show their last two characters, so
        // "abcd" shows "cd".
        if(mName.length() < 2) {
            text = mName.substring(0, 1);
        } else {
            text = mName.substring(mName.length() - 2);
        }
        // White with the paint's current alpha, so a value from setAlpha also fades the text.
        mPaint.setColor(Color.argb(mPaint.getAlpha(), 255, 255, 255));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        RectF rf2 = new RectF(0, 0, mSize, mSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Offset from the vertical centre to the baseline that centres the glyph box. For example,
        // top -40 and bottom 10 give 25 - 10 = 15, so the baseline sits 15 below the centre.
        float p = (fm.bottom - fm.top) / 2 - fm.bottom;
        float circleCenterY = rf2.centerY();
        float y = circleCenterY + p;
        canvas.drawText(text, rf2.centerX(), y, mPaint);
        int alpha = mPaint.getAlpha();
        ColorFilter colorFilter = mPaint.getColorFilter();
        // reset clears the text size, alignment and colour set above. Alpha and colour filter are
        // restored afterwards so they survive into the next draw.
        mPaint.reset();
        mPaint.setAlpha(alpha);
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public void setAlpha(int alpha) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-807858415")) {
            surgeon.surgeon$dispatch("-807858415", new Object[]{this, alpha});
            return;
        }
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1402232563")) {
            surgeon.surgeon$dispatch("-1402232563", new Object[]{this, colorFilter});
            return;
        }
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1653264500")) {
            return (Integer) surgeon.surgeon$dispatch("-1653264500", new Object[]{this});
        }
        // Reported as translucent because the rounded corners leave transparent pixels, and alpha
        // may be lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
