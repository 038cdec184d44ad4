/*
 * Plain View base: during construction it reads android:enabled from XML, with a default of true.
 * From then on, every setEnabled call sets alpha to 0.4 when disabled or 1 when enabled.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;

public abstract class AbstractView extends View {

    public AbstractView(Context context) {
        super(context);
        initView(null);
    }

    public AbstractView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractView);
        boolean enabled = a.getBoolean(R.styleable.AbstractView_android_enabled, true);
        a.recycle();
        // This runs inside the constructor, before any subclass constructor body, so a subclass
        // such as DtSwitchView has its alpha set before its own init code runs.
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1f);
        }
    }
}
