/*
 * RecyclerView base that dims itself to 40% opacity when disabled and returns to full opacity when
 * enabled. Unlike the other base views, it does not read android:enabled from its attributes, so
 * the alpha changes only when setEnabled is called.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AbstractRecyclerView extends RecyclerView {
    public AbstractRecyclerView(Context context) {
        super(context);
        initView(null);
    }

    public AbstractRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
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
