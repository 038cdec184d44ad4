/*
 * Image base class that, after AbstractImageView has handled the enabled state, uses the theme's
 * borderless selectable-item background as the view's press feedback.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public abstract class AbstractImageButton extends AbstractImageView {

    public AbstractImageButton(Context context) {
        super(context);
        initView();
    }

    public AbstractImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AbstractImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves the attribute through references to a final resource; if the theme
        // lacks it, resourceId stays 0 and setBackgroundResource(0) leaves the view with no
        // background.
        getContext().getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
    }
}
