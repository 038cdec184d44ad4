/*
 * Builds an outlined gray theme. The outline is level4_base, with a 0.4f alpha-transformed variant
 * for the disabled state. The fill is transparent except when pressed, when it is line_hard. The
 * text steps through the level1, level2 and level3 base colours for the normal, press and disabled
 * states.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class GrayLinearTheme extends AbstractTheme {


    @Override
 public int getStrokeWidth() {
        // The full dp1 offset is used, matching BlueLinearTheme rather than the halved outline of
        // GraySupportTheme.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp1);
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
        // This uses 0.4f like the blue themes. GrayMainTheme and GraySupportTheme use 0.6f for
        // their disabled values.
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_level4_base_color),0.4f);
    }

    @Override
    public int getBackgroundNormalColor() {
        // Transparent 0 in both the normal and disabled states leaves only the outline and the
        // text visible.
        return 0;
    }

    @Override
    public int getBackgroundPressColor() {
        return ContextUtils.getColor(R.color.ui_common_line_hard_color);
    }

    @Override
    public int getBackgroundDisableColor() {
        return 0;
    }

    @Override
    public int getTextNormalColor() {
        // The text states use three separate resources instead of alpha transforms, so the
        // disabled text is not derived from the normal text.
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
