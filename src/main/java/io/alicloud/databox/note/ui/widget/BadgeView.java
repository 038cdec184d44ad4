/*
 * Paints a badge onto another view through that view's overlay, not through its own layout. The
 * inner Drawable is added to the bound target's overlay and reads the outer paints and text each
 * time it draws. The setters change the shared paints or text and invalidate the drawable.
 * bindTarget moves the drawable to a new target and hide detaches it. With empty text the badge is
 * a 4dp dot; otherwise the circle grows to fit the text.
 */
package io.alicloud.databox.note.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Badge drawn over the top-right corner of the view it is bound to: a dot when its text is empty,
 * otherwise a round badge holding the text.
 */
public class BadgeView extends View {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable mBadgeDrawable = new BadgeDrawable();
    private String mBadgeText = "";
    private View mTarget;

    public BadgeView(Context context) {
        super(context);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // A zero width means no stroke ring is drawn until stroke() sets a positive one.
        mStrokePaint.setStrokeWidth(0f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(0xFFFFFFFF);
    }

    public void setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        mBadgeDrawable.invalidateSelf();
    }

    public void stroke(int color, float width, boolean isDpValue) {
        mStrokePaint.setColor(color);
        mStrokePaint.setStrokeWidth(isDpValue ? dp(width) : width);
        mBadgeDrawable.invalidateSelf();
    }

    public void bindTarget(View target) {
        if (mTarget == target) {
            return;
        }
        // Removes the drawable from the previous target's overlay before the new target gets it,
        // so binding null only hides the badge.
        hide();
        mTarget = target;
        if (target != null) {
            target.getOverlay().add(mBadgeDrawable);
            target.invalidate();
        }
    }

    public void setBadgeText(String text) {
        mBadgeText = text == null ? "" : text;
        mBadgeDrawable.invalidateSelf();
    }

    public void hide() {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mBadgeDrawable);
            mTarget.invalidate();
            mTarget = null;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (mTarget == null) {
                return;
            }
            boolean dot = TextUtils.isEmpty(mBadgeText);
            // The radius is 8dp or half the text width plus 3dp, whichever is larger. At density
            // 2, text 40px wide gives max(16, 20 + 6) = 26px.
            float radius = dot ? dp(4f) : Math.max(dp(8f), mTextPaint.measureText(mBadgeText) / 2f + dp(3f));
            // The centre sits one radius in from the target's top-right corner, so the circle
            // touches both edges.
            float cx = mTarget.getWidth() - radius;
            float cy = radius;
            canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
            if (mStrokePaint.getStrokeWidth() > 0f) {
                canvas.drawCircle(cx, cy, radius, mStrokePaint);
            }
            if (!dot) {
                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                // Offsetting by the average of ascent and descent centres the glyphs vertically on
                // cy.
                canvas.drawText(mBadgeText, cx, cy - (metrics.ascent + metrics.descent) / 2f, mTextPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Only the background follows alpha and colour filter; the stroke and the text keep
            // their own.
            mBackgroundPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mBackgroundPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
