/*
 * Builds a theme with a runtime-settable fill and text colour. Every stroke getter delegates to
 * the matching background getter, so the outline always equals the fill. The disabled fill ignores
 * mMainColor and is always white passed through setAlpha with 31. The disabled text is derived
 * from the current text colour.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class VariableThansparentColorTheme extends AbstractTheme {

    /**
     * Public and mutable, and read on every call. The blue1 lookup happens at construction.
     */
    public int mMainColor = ContextUtils.getColor(R.color.ui_common_blue1_color);
    /**
     * Opaque white in ARGB until setTextNormalColor replaces it.
     */
    public int mMainTextColor = 0xFFFFFFFF;

    @Override
    public int getStrokeWidth() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp1)/2;
    }

    @Override
    public int getStrokeNormalColor() {
        // The stroke delegates instead of storing its own colour, so changing mMainColor recolours
        // the outline too.
        return getBackgroundNormalColor();
    }

    @Override
    public int getStrokePressColor() {
        return getBackgroundPressColor();
    }

    @Override
    public int getStrokeDisableColor() {
        return getBackgroundDisableColor();
    }

    @Override
    public int getBackgroundNormalColor() {
        return mMainColor;
    }

    @Override
    public int getBackgroundPressColor() {
        // This is recomputed from mMainColor on each call, so the pressed fill and the pressed
        // stroke follow the setter.
        int mixResult = ColorUtils.mixArgbs(mMainColor,ContextUtils.getColor(R.color.ui_common_level6_base_color));
        return mixResult;
    }

    @Override
    public int getBackgroundDisableColor() {
        // This does not depend on mMainColor. Every instance returns the same disabled fill and
        // stroke whatever main colour is set.
        int alphaResult = ColorUtils.setAlpha(0xFFFFFFFF, 31);
        return alphaResult;
    }

    @Override
    public int getTextNormalColor() {
        return mMainTextColor;
    }

    @Override
    public int getTextPressColor() {
        // The press text equals the normal text, so pressing changes only the fill and the
        // outline.
        return mMainTextColor;
    }

    @Override
    public int getTextDisableColor() {
        // This is derived from mMainTextColor at call time, so setting a new text colour also
        // changes the disabled text.
        return ColorUtils.setAlpha(mMainTextColor, 102);
    }

    @Override
    public void setBackgroundNormalColor(int color){
        mMainColor = color;
    }

    @Override
    public void setTextNormalColor(int color){
        // This affects all three text states, since each reads mMainTextColor.
        mMainTextColor = color;
    }
}
