package service.device.power;

import com.youku.modeconfig.FontModeManager;

/**
 * The large font mode: the font and icon scales and whether layouts change.
 */
public interface PowerMarkerB {
    float getFontScale();

    float getIconScale();

    FontModeManager.FontScaleLevel getFontScaleLevel();

    boolean isNeedChangeLayout();

    boolean isLargeMode();
}
