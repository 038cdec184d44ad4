/*
 * Builds a gray theme with a thin outline. The fill is fg_z1, the outline is level4_base at half
 * the dp1 offset, and the press fill is line_hard. The disabled fill and outline each apply 0.6f
 * to their normal colour, and the text uses the level1 to level3 base colours.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class GraySupportTheme extends AbstractTheme {


@Override
public int getStrokeWidth() {
    // Integer division means a dp1 of 1 px gives a 0-width stroke, and a dp1 of 2 px gives 1.
    return ContextUtils.getDimensionPixelOffset(R.dimen.dp1) / 2;
}

@Override
public int getStrokeNormalColor() {
    return ContextUtils.getColor(R.color.ui_common_level4_base_color);
}

@Override
public int getStrokePressColor() {
    return ContextUtils.getColor(R.color.ui_common_level4_base_color);
}

@Override
public int getStrokeDisableColor() {
    // This uses 0.6f like GrayMainTheme, not the 0.4f of GrayLinearTheme, which shares this
    // outline colour.
    return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_level4_base_color),0.6f);
}

@Override
public int getBackgroundNormalColor() {
    // The fill is fg_z1 rather than the bg_color used by GrayMainTheme.
    return ContextUtils.getColor(R.color.ui_common_fg_z1_color);
}

@Override
public int getBackgroundPressColor() {
    return ContextUtils.getColor(R.color.ui_common_line_hard_color);
}

@Override
public int getBackgroundDisableColor() {
    // The disabled fill comes from the normal fill through the same 0.6f transform.
    return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_fg_z1_color),0.6f);
}

@Override
public int getTextNormalColor() {
    return ContextUtils.getColor(R.color.ui_common_level1_base_color);
}

@Override
public int getTextPressColor() {
    return ContextUtils.getColor(R.color.ui_common_level2_base_color);
}

@Override
public int getTextDisableColor() {
    return ContextUtils.getColor(R.color.ui_common_level3_base_color);
}
}
