/*
 * Exposes the channel id and pid read from TtidProvider, and reports whether the current channel
 * id matches one fixed value.
 */
package com.youku.middlewareservice_impl.provider;

import android.util.Log;

import middleware.core.support.channel.TtidProvider;
import middleware.core.api.provider.ChannelProvider;
import middleware.core.api.provider.util.AppKeyProvider;

public class ChannelProviderImpl implements ChannelProvider {
    @Override
    public String getChannelId() {
        return TtidProvider.getChannelId();
    }

    @Override
    public boolean isGooglePlayChannel() {
        // equalsIgnoreCase returns false for a null channel id, so a missing id yields false
        // rather than an exception.
        boolean isGoogle = "212200".equalsIgnoreCase(TtidProvider.getChannelId());

        // The result is logged at error level only in debuggable builds.
        if (AppKeyProvider.isDebuggable()) {
            Log.e("AppNewManufacture", "isGooglePlayChannel:" + isGoogle);
        }

        return isGoogle;
    }

    @Override
    public String getPid() {
        return TtidProvider.getPid();
    }
}
