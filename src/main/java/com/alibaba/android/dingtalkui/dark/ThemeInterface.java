package com.alibaba.android.dingtalkui.dark;

/**
 * The app's side of theme changes: where the chosen mode is kept, and what follows a change.
 */
public interface ThemeInterface {
    String getCurrentThemeMode();

    void saveCurrentThemeMode(String darkMode);

    void onThemeChange(String darkMode);

    void notifyRecreatePage();
}
