/*
 * Supplies the display spelling of the wireless network name, choosing the WLAN form when
 * AppKeyProvider.isUseWlan() is true.
 */
package com.youku.middlewareservice_impl.provider.support;

import com.youku.middlewareservice.provider.support.ConstValueProvider;
import com.youku.middlewareservice.provider.app.AppKeyProvider;

public class ConstValueProviderImpl implements ConstValueProvider {

    @Override
    public String WiFi() {
        return AppKeyProvider.isUseWlan() ? "WLAN" : "WiFi";
    }

    @Override
    public String wifi() {
        // Same switch as WiFi() but in lowercase, so it gives "wlan" when isUseWlan() is true and
        // "wifi" otherwise.
        return AppKeyProvider.isUseWlan() ? "wlan" : "wifi";
    }
}
