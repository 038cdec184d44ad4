/*
 * Builds a filled blue theme. The fill is blue1 in the normal and press states, and the disabled
 * fill is a separate blue2 resource. The text is white1 normally and white2 when pressed or
 * disabled. The outline uses line_hard and is half the dp1 offset wide.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class BlueMainTheme extends AbstractTheme {

    @Override
    public int getStrokeWidth() {
        // Integer division truncates. If dp1 resolves to 3 px this gives 1, and if it resolves to
        // 1 px the stroke width is 0.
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
        // Only the outline's disabled value passes through transFormColorAlpha. The fill and the
        // text use fixed resources.
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_line_hard_color),0.4f);
    }

    @Override
    public int getBackgroundNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_blue1_color);
    }

    @Override
    public int getBackgroundPressColor() {
        // The press fill is identical to the normal fill, so a pressed button keeps its blue1
        // background.
        return ContextUtils.getColor(R.color.ui_common_blue1_color);
    }

    @Override
    public int getBackgroundDisableColor() {
        // The disabled fill is its own colour resource (blue2), not blue1 with a changed alpha.
        int color = ContextUtils.getColor(R.color.ui_common_blue2_color);
        return color;
    }

    @Override
    public int getTextNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_white1_color);
    }

    @Override
    public int getTextPressColor() {
        // The press and disabled text share white2, so those two states differ only in their fill.
        return ContextUtils.getColor(R.color.ui_common_white2_color);
    }

    @Override
    public int getTextDisableColor() {
        return ContextUtils.getColor(R.color.ui_common_white2_color);
    }


}
