/*
 * A text view that keeps AbstractTextView's behavior and only changes, in setStyle, the text
 * appearance it applies to ui_common_content_text_style; all three constructors pass through
 * unchanged.
 */
package com.alibaba.android.dingtalkui.widget.text.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

/**
 * content文字
 *
 */
public class DtContentTextView extends AbstractTextView {
    public DtContentTextView(Context context) {
        super(context);
    }

    public DtContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtContentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setStyle() {
        super.setStyle();
        // Applied after the base setStyle, so any attribute this style sets overrides what the
        // base set.
        setTextAppearance(getContext(), R.style.ui_common_content_text_style);
    }
}
