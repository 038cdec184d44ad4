/*
 * Maps a theme number to a new theme config object: 0 blue, 1 green, 2 orange, 3 red, 4 gray, and
 * any other number blue. Each call creates a new instance, so two calls never return the same
 * object.
 */
package com.alibaba.android.dingtalkui.widget.tag;

import com.alibaba.android.dingtalkui.widget.tag.theme.BlueTheme;
import com.alibaba.android.dingtalkui.widget.tag.theme.GrayTheme;
import com.alibaba.android.dingtalkui.widget.tag.theme.GreenTheme;
import com.alibaba.android.dingtalkui.widget.tag.theme.OrangeTheme;
import com.alibaba.android.dingtalkui.widget.tag.theme.RedTheme;

/**
 * ThemeFactory.java
 * Theme配置工厂，根据theme类型配置返回对应的tag theme实现
 */

public class ThemeFactory {
    public static final int THEME_BLUE = 0;
    public static final int THEME_GREEN = 1;
    public static final int THEME_ORANGE = 2;
    public static final int THEME_RED = 3;
    public static final int THEME_GRAY = 4;

    public static DtTagThemeInterface getThemeImpl(int themeColor){
        DtTagThemeInterface theme = null;
        switch (themeColor){
            case THEME_BLUE:
                theme = new BlueTheme();
                break;
            case THEME_GREEN:
                theme = new GreenTheme();
                break;
            case THEME_ORANGE:
                theme = new OrangeTheme();
                break;
            case THEME_RED:
                theme = new RedTheme();
                break;
            case THEME_GRAY:
                theme = new GrayTheme();
                break;
            default:
                // Out-of-range values, such as 5 or -1 from XML, fall back to the same blue theme
                // as 0.
                theme = new BlueTheme();
                break;
        }
        return theme;
    }
}
