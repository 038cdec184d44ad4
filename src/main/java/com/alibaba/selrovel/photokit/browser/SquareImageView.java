/*
 * Image view that is always as tall as it is wide. onMeasure takes the width from the parent's
 * spec and uses it for both sides, and onSizeChanged also passes that width on as the height.
 */
package com.alibaba.selrovel.photokit.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the spec's size for AT_MOST and EXACTLY, and the suggested minimum
        // for UNSPECIFIED.
        int width = ImageView.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
