/*
 * Base for the tag color themes: it fixes the corner radius and the pressed text color, so each
 * subclass only has to supply its normal background, pressed background and normal text color.
 */
package com.alibaba.android.dingtalkui.widget.tag.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ColorUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.tag.DtTagThemeInterface;

/**
 * 抽象公共主题
 *
 */
public abstract class AbstractTheme implements DtTagThemeInterface {

    /**
     * A static final value is resolved once, when the class is first initialized, so ContextUtils
     * must already be able to read resources then, and later resource changes do not update it.
     */
    public static final int CORNER_RADIUS = ContextUtils.getDimensionPixelOffset(R.dimen.dp3);

    @Override
    public int getCornerRadius() {
        return CORNER_RADIUS;
    }

    @Override
    public int getTextColorPress() {
        // Shared by every theme that does not override it.
        return ColorUtils.argb2Rgb(ContextUtils.getColor(R.color.ui_common_level1_contrary_color));
    }

}
