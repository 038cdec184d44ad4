package com.alibaba.android.dingtalkui.dark;

/**
 * theme observer, set by {@link ThemeHelper#setThemeInterface(ThemeInterface)}
 */
public interface ThemeInterface {

    String getCurrentThemeMode();

    void saveCurrentThemeMode(String themeMode);

    void onThemeChange(String themeMode);

    void notifyRecreatePage();
}
