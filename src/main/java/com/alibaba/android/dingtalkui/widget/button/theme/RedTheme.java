/*
 * Builds a filled red theme. The fill is red1 normally, line_hard when pressed and a separate red2
 * resource when disabled. The text is white1 normally and white2 otherwise. The outline is
 * line_hard at half the dp1 offset.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class RedTheme extends AbstractTheme {

    @Override
    public int getStrokeWidth() {
        // Truncating integer division, so a 3 px dp1 gives a 1 px outline.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp1) / 2;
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
        // This is the only colour in this class that uses transFormColorAlpha.
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_line_hard_color), 0.4f);
    }

    @Override
    public int getBackgroundNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_red1_color);
    }

    @Override
    public int getBackgroundPressColor() {
        // Pressing swaps the red fill for the shared line_hard colour, not for a darker red.
        return ContextUtils.getColor(R.color.ui_common_line_hard_color);
    }

    @Override
    public int getBackgroundDisableColor() {
        // The disabled fill is its own resource, not red1 with a changed alpha.
        return ContextUtils.getColor(R.color.ui_common_red2_color);
    }

    @Override
    public int getTextNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_white1_color);
    }

    @Override
    public int getTextPressColor() {
        // The press and disabled text share white2.
        return ContextUtils.getColor(R.color.ui_common_white2_color);
    }

    @Override
    public int getTextDisableColor() {
        return ContextUtils.getColor(R.color.ui_common_white2_color);
    }

}
