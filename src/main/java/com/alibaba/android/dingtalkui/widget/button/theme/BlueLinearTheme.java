/*
 * Builds an outlined blue theme. The blue1 colour drives the stroke and the text. The fill is
 * transparent except when pressed, when it becomes blue1 too. The disabled stroke and text both
 * come from blue1 passed through transFormColorAlpha with 0.4f.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class BlueLinearTheme extends AbstractTheme {


    @Override
    public int getStrokeWidth() {
        // The full dp1 offset is used here, not the halved value that BlueMainTheme and RedTheme
        // use.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp1);
    }

    @Override
    public int getStrokeNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_blue1_color);
    }

    @Override
    public int getStrokePressColor() {
        // The press stroke equals the normal stroke, so pressing changes the fill but not the
        // outline.
        return ContextUtils.getColor(R.color.ui_common_blue1_color);
    }

    @Override
    public int getStrokeDisableColor() {
        // This is derived from blue1 at call time, not from a separate resource, so recolouring
        // blue1 also moves the disabled outline.
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_blue1_color),0.4f);
    }

    @Override
    public int getBackgroundNormalColor() {
        // This returns 0, which is transparent. The normal and disabled fills stay empty, and only
        // the press state fills the button.
        return 0;
    }

    @Override
    public int getBackgroundPressColor() {
        return ContextUtils.getColor(R.color.ui_common_blue1_color);
    }

    @Override
    public int getBackgroundDisableColor() {
        return 0;
    }

    @Override
    public int getTextNormalColor() {
        return ContextUtils.getColor(R.color.ui_common_blue1_color);
    }

    @Override
    public int getTextPressColor() {
        // The press text is also blue1, which is the same colour as the press fill returned above.
        return ContextUtils.getColor(R.color.ui_common_blue1_color);
    }

    @Override
    public int getTextDisableColor() {
        // This uses the same derivation as getStrokeDisableColor, so the disabled text and the
        // disabled outline always match.
        return ColorUtils.transFormColorAlpha(ContextUtils.getColor(R.color.ui_common_blue1_color),0.4f);
    }


}
