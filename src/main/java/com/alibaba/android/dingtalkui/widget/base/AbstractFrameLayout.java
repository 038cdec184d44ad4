/*
 * Base class for frame-layout widgets. Its three constructors only pass their arguments to
 * FrameLayout, so it adds nothing beyond a shared parent type.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public abstract class AbstractFrameLayout extends FrameLayout {

    public AbstractFrameLayout(Context context) {
        super(context);
    }

    public AbstractFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
