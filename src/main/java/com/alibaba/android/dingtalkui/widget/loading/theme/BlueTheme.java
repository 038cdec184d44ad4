/*
 * Loading theme that paints with the blue1 color resource passed through ColorUtils.argb2Rgb,
 * keeping the inherited size.
 */
package com.alibaba.android.dingtalkui.widget.loading.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class BlueTheme extends AbstractLoadingButtonTheme {
    @Override
    public int getPaintColor() {
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_blue1_color));
    }
}
