// Stand-in for the UI kit's private form widget FormLabelTextView, which Maven Central doesn't serve: the label text of a form row.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class FormLabelTextView extends AbstractTextView {

    public FormLabelTextView(Context context) {
        super(context);
    }

    public FormLabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
