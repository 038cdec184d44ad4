/*
 * Base image view that applies android:enabled from XML during construction, with a default of
 * true, and shows the disabled state as 40% opacity.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.dingtalkui.R;

/**
 * 图片类控件基类。
 *
 */
public abstract class AbstractImageView extends AppCompatImageView {

    public AbstractImageView(Context context) {
        super(context);
        initView(null);
    }

    public AbstractImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, there is no XML value, so the
        // default true applies unless the theme supplies one.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractImageView);
        boolean enabled = a.getBoolean(R.styleable.AbstractImageView_android_enabled, true);
        a.recycle();
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Alpha follows every enabled change, including calls made later from code, not only the
        // initial XML value.
        super.setEnabled(enabled);
        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1f);
        }
    }
}
