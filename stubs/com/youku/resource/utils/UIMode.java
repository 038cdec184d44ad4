// Stands in for the Youku UI-mode holder, not served: follows the platform's night mode.
package com.youku.resource.utils;

import app.core.middleware.service.info.SystemThemeUtil;

public class UIMode {
    private static final UIMode INSTANCE = new UIMode();

    public static UIMode getInstance() {
        return INSTANCE;
    }

    public boolean isDarkMode() {
        return SystemThemeUtil.isDarkTheme();
    }
}
