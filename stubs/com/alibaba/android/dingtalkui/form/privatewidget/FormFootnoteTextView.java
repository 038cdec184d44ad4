// Stand-in for the UI kit's private form widget FormFootnoteTextView, which Maven Central doesn't serve: the footnote under an annex item.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class FormFootnoteTextView extends AbstractTextView {

    public FormFootnoteTextView(Context context) {
        super(context);
    }

    public FormFootnoteTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormFootnoteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
