/*
 * Wraps ColorPickBox so it can be hidden no matter what callers request, while remembering the
 * visibility they last asked for. setVisibility stores the value in cachedVisibility and applies
 * it only while forceGone is off. setForceGone applies GONE or puts back the cached value. The
 * constructors seed the cache from the view's visibility after construction.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可强制隐藏的控件，同时记住外部设置的可见性
 * */
public class ColorPickBox$$Replace extends ColorPickBox {
    public boolean forceGone;
    public int cachedVisibility;

    public ColorPickBox$$Replace(Context context) {
        super(context);
        cachedVisibility = getVisibility();
    }

    public ColorPickBox$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        cachedVisibility = getVisibility();
    }

    public ColorPickBox$$Replace(Context context, AttributeSet attrs, int defStyle) {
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
