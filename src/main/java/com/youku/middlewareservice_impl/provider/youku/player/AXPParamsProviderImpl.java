/*
 * Supplies the player's Maldives ckey from AXPParamsProvider, except in browse mode.
 */
package com.youku.middlewareservice_impl.provider.youku.player;

import android.content.Context;

import service.device.designate.DesignateModeProxy;
import service.device.player.PlayerMarker;

import com.youku.alixplayer.opensdk.AXPParamsProvider;

public class AXPParamsProviderImpl implements PlayerMarker {

    @Override
    public String getMaldivesCKey(Context activity) {
        // In browse mode an empty string is returned and AXPParamsProvider is never called.
        if (DesignateModeProxy.isBrowseMode(activity)) {
            return "";
        } else {
            return AXPParamsProvider.getMaldivesCKey(activity);
        }

    }
}
