/*
 * Turns the single-line action item's right action view into a medium button by setting its text
 * size, height and horizontal padding after the parent's setup, including its XML attributes, is
 * complete.
 */
package com.alibaba.android.dingtalkui.list.single;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.alibaba.android.dingtalkui.R;

/**
 * 单行列表项，最右侧是按钮
 */
public class DtL1ButtonItemView extends DtL1ActionItemView {

    public DtL1ButtonItemView(Context context) {
        super(context);
    }

    public DtL1ButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL1ButtonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        super.onCreateView(attrs, defStyle);
        // The size is given in raw pixels because getDimension has already converted the dimension
        // to pixels.
        rightActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_common_medium_button_text_size));
        // The height is truncated to whole pixels and written into the existing params, so it
        // takes effect at the next layout.
        rightActionView.getLayoutParams().height = (int) getResources().getDimension(R.dimen._ui_private_control_switch_height);
        int padding = (int) getResources().getDimension(R.dimen._ui_private_button_padding_hor);
        rightActionView.setPadding(padding, 0, padding, 0);
    }
}
