/*
 * Base class for form groups that adds nothing to LinearLayoutCompat. Its three constructors pass
 * their arguments straight through, so orientation, children and styling come from subclasses or
 * XML.
 */
package com.alibaba.android.dingtalkui.form.conbination;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * 表单分组的基类：纵向排列一组 FormView
 */
public abstract class AbstractFormGroup extends LinearLayoutCompat {

    public AbstractFormGroup(Context context) {
        super(context);
    }

    public AbstractFormGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFormGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
