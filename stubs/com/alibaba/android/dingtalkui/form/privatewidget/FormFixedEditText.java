// Stand-in for the UI kit's private form widget FormFixedEditText, which Maven Central doesn't serve: the one-line input of a form row.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;

public class FormFixedEditText extends AbstractEditText {

    public FormFixedEditText(Context context) {
        super(context);
    }

    public FormFixedEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormFixedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
