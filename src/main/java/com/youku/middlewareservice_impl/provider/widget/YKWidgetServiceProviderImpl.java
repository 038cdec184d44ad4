/*
 * Implements the widget service interface by forwarding each call unchanged to static helpers: a
 * MagicUI device check, a key-value store in HmWidgetDataHolder, and a refresh of all widgets
 * through RemoteDataReader.
 */
package com.youku.middlewareservice_impl.provider.widget;

import com.youku.appwidget.harmony.HmWidgetDataHolder;
import com.youku.appwidget.honor.data.RemoteDataReader;
import com.youku.appwidget.honor.utils.HonorDeviceUtils;
import com.youku.middlewareservice.provider.widget.YKWidgetServiceProvider;

public class YKWidgetServiceProviderImpl implements YKWidgetServiceProvider {

    @Override
    public boolean isNewMagicUI() {
        return HonorDeviceUtils.isNewMagicUI();
    }

    @Override
    public void putLeaveYoukuData(String key, String value) {
        HmWidgetDataHolder.putLeaveYoukuData(key, value);
    }

    @Override
    public void updateAllWidgets() {
        // No result comes back, so callers cannot tell from here whether any widget was refreshed.
        RemoteDataReader.updateAllWidgets();
    }
}
