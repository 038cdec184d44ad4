// Stand-in for the UI kit's private form widget FormContentTextView, which Maven Central doesn't serve: the chosen content of a select row.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class FormContentTextView extends AbstractTextView {

    public FormContentTextView(Context context) {
        super(context);
    }

    public FormContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormContentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
