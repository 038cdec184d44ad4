/*
 * Common parent type for form views that carry a control. Its three constructors only pass their
 * arguments to AbstractFormView unchanged, so any behaviour comes from that parent or from
 * subclasses.
 */
package com.alibaba.android.dingtalkui.form.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.form.AbstractFormView;

/**
 * 带控件（开关、分段选择）的 FormView 的基类
 */
public abstract class AbstractControlFormView extends AbstractFormView {

    public AbstractControlFormView(@NonNull Context context) {
        super(context);
    }

    public AbstractControlFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractControlFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
