/*
 * Draws an outlined white square centred on focusX and focusY, and fades it from opaque to clear
 * over 800 ms.
 */
package com.taobao.av.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Draws a square at the point the camera focuses on, fading out. */
public class AutoFocusAnimationView extends View {
    public float focusX;
    public float focusY;
    public final Animation animation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float halfSize;

    public AutoFocusAnimationView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The square is 72 dp across, 36 dp on each side of the point; at density 1.5 that is 54
        // px each side, 108 px in all.
        halfSize = 36 * density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 1 dp wide.
        paint.setStrokeWidth(density);
        animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(800);
        // Keeps the view clear once the fade ends instead of snapping back to opaque.
        animation.setFillAfter(true);
        setAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(focusX - halfSize, focusY - halfSize, focusX + halfSize, focusY + halfSize, paint);
    }
}
