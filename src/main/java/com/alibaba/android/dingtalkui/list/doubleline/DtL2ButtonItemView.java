/*
 * Restyles the inherited action view of the two-line action item as a medium button, setting its
 * text size, height and horizontal padding after the parent has inflated the views and applied its
 * attributes.
 */
package com.alibaba.android.dingtalkui.list.doubleline;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.alibaba.android.dingtalkui.R;

/**
 * 双行列表项，最右侧有个按钮
 */
public class DtL2ButtonItemView extends DtL2ActionItemView {

    public DtL2ButtonItemView(Context context) {
        super(context);
    }

    public DtL2ButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL2ButtonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        super.onCreateView(attrs, defStyle);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size as it is
        // instead of scaling it a second time.
        rightActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_common_medium_button_text_size));
        // The existing params are changed in place, so the new height, truncated to whole pixels
        // (27.6 becomes 27), is used on the next layout pass.
        rightActionView.getLayoutParams().height = (int) getResources().getDimension(R.dimen._ui_private_control_switch_height);
        int padding = (int) getResources().getDimension(R.dimen._ui_private_button_padding_hor);
        rightActionView.setPadding(padding, 0, padding, 0);
    }
}
