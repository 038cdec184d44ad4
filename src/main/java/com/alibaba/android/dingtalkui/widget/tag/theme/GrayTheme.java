/*
 * Gray tag theme: it takes its three colors from the common content and level colors instead of a
 * single hue, and each one passes through ColorUtils.argb2Rgb.
 */
package com.alibaba.android.dingtalkui.widget.tag.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

/**
 * 灰色主题
 *
 */
public class GrayTheme extends AbstractTheme{

    @Override
    public int getBackgroundNormal() {
        // The normal background and the normal text draw on two different alpha variants of the
        // same content foreground family.
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_content_fg_color_alpha_8));
    }

    @Override
    public int getBackgroundPress() {
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_level2_base_color));
    }

    @Override
    public int getTextColorNormal() {
        // Unlike the colored themes, the normal text here does not reuse the pressed background
        // resource.
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_content_fg_color_alpha_56));
    }

}
