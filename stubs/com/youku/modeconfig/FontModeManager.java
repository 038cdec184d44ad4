// Stands in for the app mode SDK's font mode manager (com.youku.modeconfig), not served: no large
// font mode can be switched on here, so fonts and icons keep their standard scale.
package com.youku.modeconfig;

public class FontModeManager {

    public enum FontScaleLevel {
        STANDARD,
        LARGE
    }

    private static final FontModeManager INSTANCE = new FontModeManager();

    public static FontModeManager getInstance() {
        return INSTANCE;
    }

    public boolean isLargeMode() {
        return false;
    }

    public float getFontScale() {
        return 1f;
    }

    public float getIconScale() {
        return 1f;
    }

    public FontScaleLevel getFontScaleLevel() {
        return isLargeMode() ? FontScaleLevel.LARGE : FontScaleLevel.STANDARD;
    }

    public boolean isNeedChangeLayout() {
        return isLargeMode();
    }
}
