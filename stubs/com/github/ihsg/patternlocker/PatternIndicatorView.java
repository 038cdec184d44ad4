// Stand-in for the pattern-locker library's indicator, which Maven Central doesn't serve: a small
// 3 x 3 grid that shows which cells a pattern hit.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed to View, but no indicator attributes are read; the colours are fixed at
     * grey, blue and red, while the library's indicator takes its colours from its XML attributes.
     */
    public PatternIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void updateState(List<Integer> hitIndexList, boolean isError) {
        this.hitIndexList.clear();
        if (hitIndexList != null) {
            this.hitIndexList.addAll(hitIndexList);
        }
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float unit = Math.min(getWidth(), getHeight()) / 8f;
        for (int i = 0; i < 9; i++) {
            if (hitIndexList.contains(i)) {
                paint.setColor(isError ? Color.RED : Color.BLUE);
            } else {
                paint.setColor(Color.GRAY);
            }
            canvas.drawCircle((i % 3 * 3 + 1.5f) * unit, (i / 3 * 3 + 1.5f) * unit, unit / 2f, paint);
        }
    }
}
