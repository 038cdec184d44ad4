package com.alibaba.selrovel.photokit.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * visibility keeps the last requested value. While forceGone is set the view stays GONE, and
 * the stored value is applied again once forceGone is cleared.
 */
public class SquareImageView$$Replace extends SquareImageView {
    public int visibility;
    public boolean forceGone;
    public SquareImageView$$Replace(final Context context) {
        super(context);
        this.visibility = this.getVisibility();
    }

    public SquareImageView$$Replace(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.visibility = this.getVisibility();
    }

    public SquareImageView$$Replace(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.visibility = this.getVisibility();
    }

    public void setForceGone(final boolean forceGone) {
        this.forceGone = forceGone;
        super.setVisibility(forceGone ? View.GONE : this.visibility);
    }

    @Override
    public void setVisibility(final int visibility) {
        this.visibility = visibility;
        if (!this.forceGone) {
            super.setVisibility(visibility);
        }
    }
}
