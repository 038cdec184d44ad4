package service.device.power;

import android.content.Context;

/**
 * The layout of the current mode: columns for an item width and whether the simple layout is used.
 */
public interface PowerMarkerC {
    int getSpan(Context context, int itemWidth);

    boolean isUseSimpleLayout();
}
