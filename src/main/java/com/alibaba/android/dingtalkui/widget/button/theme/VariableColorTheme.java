/*
 * Builds a filled theme whose main colour can be changed at runtime. mMainColor starts as blue1
 * and can be replaced through setBackgroundNormalColor. The press and disabled fills are
 * recomputed from it on each call, so a new colour affects all three fill states. The outline and
 * the text come from fixed level6_base and contrary resources.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class VariableColorTheme extends AbstractTheme {

    /**
     * Public and mutable, so callers can write it directly as well as through the setter. The
     * blue1 lookup happens once, when the theme is constructed.
     */
    public int mMainColor = ContextUtils.getColor(R.color.ui_common_blue1_color);

    @Override
    public int getStrokeWidth() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp1)/2;
    }

    @Override
    public int getStrokeNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_level6_base_color);
    }

    @Override
    public int getStrokePressColor() {
        return ContextUtils.getColor(R.color.ui_common_level6_base_color);
    }

    @Override
    public int getStrokeDisableColor() {
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_level6_base_color), 0.4f);
    }

    @Override
    public int getBackgroundNormalColor() {
        // The normal fill returns the field as stored, with no argb2Rgb applied, unlike the
        // disabled and text colours.
        return mMainColor;
    }

    @Override
    public int getBackgroundPressColor() {
        // This is mixed with level6_base on every call, so the press colour tracks the current
        // mMainColor rather than the initial blue1.
        int mixResult = ColorUtils.mixArgbs(mMainColor,ContextUtils.getColor(R.color.ui_common_level6_base_color));
        return mixResult;
    }

    @Override
    public int getBackgroundDisableColor() {
        // The 0.4f transform runs before argb2Rgb, both applied to the current main colour.
        int alphaResult = ColorUtils.transFormColorAlpha(mMainColor,0.4f);
        return ColorUtils.argb2Rgb(alphaResult);
    }

    @Override
    public int getTextNormalColor() {
        // The text colours are fixed resources and do not follow mMainColor.
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_level1_contrary_color));
    }

    @Override
    public int getTextPressColor() {
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_level3_contrary_color));
    }

    @Override
    public int getTextDisableColor() {
        // The disabled text uses level2_contrary, while press uses level3, so the disabled text is
        // not the faintest of the three.
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_level2_contrary_color));
    }

    @Override
    public void setBackgroundNormalColor(int color){
        mMainColor = color;
    }
}
