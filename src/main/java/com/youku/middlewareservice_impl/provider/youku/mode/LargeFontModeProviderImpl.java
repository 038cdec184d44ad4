/*
 * Answers large-font mode queries by handing each one to the FontModeManager singleton and
 * returning its value unchanged. Nothing is cached, so every call reflects the manager's state at
 * that moment, and the scale level comes back as FontModeManager's own enum type.
 */
package com.youku.middlewareservice_impl.provider.youku.mode;

import service.device.power.PowerMarkerB;

import com.youku.modeconfig.FontModeManager;

public class LargeFontModeProviderImpl implements PowerMarkerB {

    @Override
    public float getFontScale() {
        return FontModeManager.getInstance().getFontScale();
    }

    @Override
    public float getIconScale() {
        return FontModeManager.getInstance().getIconScale();
    }

    @Override
    public FontModeManager.FontScaleLevel getFontScaleLevel() {
        return FontModeManager.getInstance().getFontScaleLevel();
    }

    @Override
    public boolean isNeedChangeLayout() {
        return FontModeManager.getInstance().isNeedChangeLayout();
    }

    @Override
    public boolean isLargeMode() {
        return FontModeManager.getInstance().isLargeMode();
    }
}
