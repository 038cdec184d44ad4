/*
 * Wraps CropImageView so it can be forced GONE while keeping the visibility callers last set.
 * setVisibility always updates cachedVisibility but applies it only when forceGone is off.
 * setForceGone switches between GONE and that cached value. The constructors start the cache from
 * the view's visibility after construction.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可强制隐藏的控件，同时记住外部设置的可见性
 * */
public class CropImageView$$Replace extends CropImageView {
    public boolean forceGone;
    public int cachedVisibility;

    public CropImageView$$Replace(Context context) {
        super(context);
        cachedVisibility = getVisibility();
    }

    public CropImageView$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        cachedVisibility = getVisibility();
    }

    public CropImageView$$Replace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cachedVisibility = getVisibility();
    }

    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
        super.setVisibility(forceGone ? View.GONE : cachedVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        cachedVisibility = visibility;
        if (!forceGone) super.setVisibility(visibility);
    }
}
