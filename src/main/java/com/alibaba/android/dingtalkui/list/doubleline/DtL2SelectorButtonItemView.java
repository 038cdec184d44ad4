/*
 * Gives the two-line selector item a button-styled action view: once the selector setup has run,
 * the inherited action view gets the medium button text size, the switch-control height and equal
 * left and right padding.
 */
package com.alibaba.android.dingtalkui.list.doubleline;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.alibaba.android.dingtalkui.R;

/**
 * 双行列表项，右侧带有按钮
 */
public class DtL2SelectorButtonItemView extends DtL2SelectorItemView {

    public DtL2SelectorButtonItemView(Context context) {
        super(context);
    }

    public DtL2SelectorButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL2SelectorButtonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        super.onCreateView(attrs, defStyle);
        // The dimension is already in pixels, so it is passed with COMPLEX_UNIT_PX to avoid
        // converting it again.
        rightActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_common_medium_button_text_size));
        rightActionView.getLayoutParams().height = (int) getResources().getDimension(R.dimen._ui_private_control_switch_height);
        int padding = (int) getResources().getDimension(R.dimen._ui_private_button_padding_hor);
        // Top and bottom padding are zero, so the button's vertical size comes only from the
        // height set above.
        rightActionView.setPadding(padding, 0, padding, 0);
    }
}
