/*
 * Green tag theme: its three colors come from the green color resources, and each one is passed
 * through ColorUtils.argb2Rgb before being returned.
 */
package com.alibaba.android.dingtalkui.widget.tag.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

/**
 * 绿色主题
 *
 */
public class GreenTheme extends AbstractTheme{

    @Override
    public int getBackgroundNormal() {
        // The normal background uses green3, while the pressed background and the normal text both
        // use green1.
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_green3_color));
    }

    @Override
    public int getBackgroundPress() {
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_green1_color));
    }

    @Override
    public int getTextColorNormal() {
        // This shares a resource with the pressed background, and the pressed text color comes
        // from AbstractTheme.
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_green1_color));
    }

}
