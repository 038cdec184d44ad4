// Stand-in for the UI kit's private form widget FormAlertTextView, which Maven Central doesn't serve: the alert text under a form input.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class FormAlertTextView extends AbstractTextView {

    public FormAlertTextView(Context context) {
        super(context);
    }

    public FormAlertTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormAlertTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
