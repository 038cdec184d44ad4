/*
 * Passes the span-for-item-width query and the simple-layout flag straight to ModeConfigUtil's
 * static methods, with no logic of its own.
 */
package com.youku.middlewareservice_impl.provider.youku.mode;

import android.content.Context;

import service.device.power.PowerMarkerC;

import com.youku.modeconfig.ModeConfigUtil;

public class ModeConfigProviderImpl implements PowerMarkerC {

    @Override
    public int getSpan(Context context, int itemWidth) {
        return ModeConfigUtil.getSpan(context, itemWidth);
    }

    @Override
    public boolean isUseSimpleLayout() {
        return ModeConfigUtil.isUseSimpleLayout();
    }
}
