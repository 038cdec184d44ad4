/*
 * Linear layout base whose orientation is fixed by the subclass during construction; the
 * attributes are passed to LinearLayout but are not read here.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class AbstractLinearLayout extends LinearLayout {

    public AbstractLinearLayout(Context context) {
        super(context);
        initView(null);
    }

    public AbstractLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // This runs after LinearLayout's constructor, so it overrides any android:orientation
        // given in XML. It also runs before the subclass's fields are initialized, so
        // getOrientationInParent should not depend on instance state.
        setOrientation(getOrientationInParent());
    }

    /**
     * 获取子类要在父控件中展现的方向。
     *
     * @return {@link LinearLayout#HORIZONTAL} 或者 {@link LinearLayout#VERTICAL}。
     */
    public abstract int getOrientationInParent();
}
