// Stand-in for the UI kit's private form widget FormAdjustableEditText, which Maven Central doesn't serve: the multi-line input of a form row that grows with its text.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;

public class FormAdjustableEditText extends AbstractEditText {

    public FormAdjustableEditText(Context context) {
        super(context);
    }

    public FormAdjustableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormAdjustableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
