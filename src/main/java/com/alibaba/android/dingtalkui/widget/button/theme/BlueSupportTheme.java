/*
 * Builds a light-filled, blue-outlined theme. Each getter fetches a colour resource, optionally
 * applies transFormColorAlpha with 0.4f, and always passes the result through argb2Rgb. The normal
 * and press states swap their roles: the fill goes from level1_contrary to blue1, and the text
 * goes from blue1 to level1_contrary.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class BlueSupportTheme extends AbstractTheme {

    @Override
    public int getStrokeWidth() {
        // The full dp1 offset is used, not halved as in BlueMainTheme.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp1);
    }

    @Override
    public int getStrokeNormalColor() {
        int color = ContextUtils.getColor(R.color.ui_common_blue1_color);
        // Unlike the other blue themes, every colour this class returns goes through argb2Rgb
        // before it is returned.
        return ColorUtils.argb2Rgb(color);
    }

    @Override
    public int getStrokePressColor() {
        int color = ContextUtils.getColor(R.color.ui_common_blue1_color);
        return ColorUtils.argb2Rgb(color);
    }

    @Override
    public int getStrokeDisableColor() {
        int color = ContextUtils.getColor(R.color.ui_common_blue1_color);
        // The order matters here. The 0.4f alpha transform runs first, and argb2Rgb then receives
        // its output rather than the raw blue1.
        int alphaResult = ColorUtils.transFormColorAlpha(color,0.4f);
        return ColorUtils.argb2Rgb(alphaResult);
    }

    @Override
    public int getBackgroundNormalColor() {
        // The normal fill is the contrary colour, and getTextPressColor returns that same colour
        // for the pressed text.
        int color = ContextUtils.getColor(R.color.ui_common_level1_contrary_color);
        return ColorUtils.argb2Rgb(color);
    }

    @Override
    public int getBackgroundPressColor() {
        // The press fill becomes blue1, the same colour as the normal text. Together with
        // getTextPressColor this inverts the normal pairing.
        int color = ContextUtils.getColor(R.color.ui_common_blue1_color);
        return ColorUtils.argb2Rgb(color);
    }

    @Override
    public int getBackgroundDisableColor() {
        int color = ContextUtils.getColor(R.color.ui_common_level1_contrary_color);
        // The disabled fill follows the same two-step path as the disabled stroke, but it starts
        // from level1_contrary.
        int alphaResult = ColorUtils.transFormColorAlpha(color,0.4f);
        return ColorUtils.argb2Rgb(alphaResult);
    }

    @Override
    public int getTextNormalColor() {
        int color = ContextUtils.getColor(R.color.ui_common_blue1_color);
        return ColorUtils.argb2Rgb(color);
    }

    @Override
    public int getTextPressColor() {
        // Pressed text takes the normal fill colour, so it stays readable against the blue1 press
        // fill.
        int color = ContextUtils.getColor(R.color.ui_common_level1_contrary_color);
        return ColorUtils.argb2Rgb(color);
    }

    @Override
    public int getTextDisableColor() {
        int color = ContextUtils.getColor(R.color.ui_common_blue1_color);
        // The disabled text repeats the stroke's disabled derivation exactly, so the two always
        // match.
        int alphaResult = ColorUtils.transFormColorAlpha(color, 0.4f);
        return ColorUtils.argb2Rgb(alphaResult);
    }
}
