// Stand-in for the UI kit's private form widget FormHintTextView, which Maven Central doesn't serve: the hint of a select row with no content.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class FormHintTextView extends AbstractTextView {

    public FormHintTextView(Context context) {
        super(context);
    }

    public FormHintTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormHintTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
