/*
 * Maps an integer theme id to a button theme object. Each call builds a fresh instance, so no two
 * buttons share theme state.
 */
package com.alibaba.android.dingtalkui.widget.button;

import com.alibaba.android.dingtalkui.widget.button.theme.BlueLinearTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.BlueMainTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.BlueSupportTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.GrayLinearTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.GrayMainTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.GraySupportTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.RedTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.VariableColorTheme;
import com.alibaba.android.dingtalkui.widget.button.theme.VariableThansparentColorTheme;

public class ThemeFactory {

    /**
     * Ids run from 0 to 8 with no gaps; a new theme needs the next free number and its own case in
     * the switch.
     */
    public static final int THEME_BLUE_MAIN = 0;
    public static final int THEME_BLUE_SUPPORT = 1;
    public static final int THEME_GRAY_MAIN = 2;
    public static final int THEME_GRAY_SUPPORT = 3;
    public static final int THEME_RED = 4;
    public static final int THEME_VARIABLE_COLOR = 5;
    public static final int THEME_VARIABLE_TRANSPARENT_COLOR = 6;
    public static final int THEME_BLUE_LINEAR = 7;
    public static final int THEME_GRAY_LINEAR = 8;

    /**
     * The constants match the ui_buttonTheme integers read from XML, and the loading colours that
     * DtProgressButton picks for the same numbers. Any unknown value falls back to BlueMainTheme.
     */
    public static DtButtonThemeInterface getThemeImpl(int theme) {
        switch (theme) {
            // default shares this case, so ids such as 9 or -1 both give BlueMainTheme, and no id
            // makes the method return null.
            case THEME_BLUE_MAIN:
            default:
                return new BlueMainTheme();
            case THEME_BLUE_SUPPORT:
                return new BlueSupportTheme();
            case THEME_GRAY_MAIN:
                return new GrayMainTheme();
            case THEME_GRAY_SUPPORT:
                return new GraySupportTheme();
            case THEME_RED:
                return new RedTheme();
            case THEME_VARIABLE_COLOR:
                return new VariableColorTheme();
            case THEME_VARIABLE_TRANSPARENT_COLOR:
                return new VariableThansparentColorTheme();
            case THEME_BLUE_LINEAR:
                return new BlueLinearTheme();
            case THEME_GRAY_LINEAR:
                return new GrayLinearTheme();
        }
    }
}
