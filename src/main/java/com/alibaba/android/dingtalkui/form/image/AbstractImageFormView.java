/*
 * Common parent type for form views that show images or attachments. Its three constructors only
 * pass their arguments to AbstractFormView unchanged, so any behaviour comes from that parent or
 * from subclasses.
 */
package com.alibaba.android.dingtalkui.form.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.form.AbstractFormView;

/**
 * 带图片、附件的 FormView 的基类
 */
public abstract class AbstractImageFormView extends AbstractFormView {

    public AbstractImageFormView(@NonNull Context context) {
        super(context);
    }

    public AbstractImageFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractImageFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
