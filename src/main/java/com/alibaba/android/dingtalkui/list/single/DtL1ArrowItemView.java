/*
 * Makes the single-line action item show a right-pointing arrow as its default action icon by
 * overriding the inherited default-drawable hook; all other behaviour comes from the action item.
 */
package com.alibaba.android.dingtalkui.list.single;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.R;

/**
 * 单行列表项，最右侧默认是有个箭头
 */
public class DtL1ArrowItemView extends DtL1ActionItemView {

    public DtL1ArrowItemView(Context context) {
        super(context);
    }

    public DtL1ArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL1ArrowItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Drawable getDefaultActionDrawable() {
        // A new drawable is loaded from resources on each call; nothing is cached in a field.
        return getResources().getDrawable(R.drawable.ui_common_right_arrow);
    }
}
