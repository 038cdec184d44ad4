/*
 * Builds a filled gray theme. The fill is bg_color, line_hard when pressed, and bg_color with 0.6f
 * applied when disabled. The outline is line_hard, and the text uses the level1 to level3 base
 * colours by state.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class GrayMainTheme extends AbstractTheme {

    @Override
    public int getStrokeWidth() {
        // The full dp1 offset is used, unlike the halved stroke of GraySupportTheme.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp1);
    }

    @Override
    public int getStrokeNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_line_hard_color);
    }

    @Override
    public int getStrokePressColor() {
        return ContextUtils.getColor(R.color.ui_common_line_hard_color);
    }

    @Override
    public int getStrokeDisableColor() {
        // The disabled outline applies 0.6f, where the blue themes and GrayLinearTheme use 0.4f.
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_line_hard_color),0.6f);
    }

    @Override
    public int getBackgroundNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_bg_color);
    }

    @Override
    public int getBackgroundPressColor() {
        // The press fill equals the outline colour, so a pressed button's edge blends into its
        // fill.
        return ContextUtils.getColor(R.color.ui_common_line_hard_color);
    }

    @Override
    public int getBackgroundDisableColor() {
        // The disabled fill is derived from bg_color, so it follows changes to the normal fill
        // resource.
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_bg_color),0.6f);
    }

    @Override
    public int getTextNormalColor() {
        // These are the same three text resources used by GrayLinearTheme and GraySupportTheme.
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
