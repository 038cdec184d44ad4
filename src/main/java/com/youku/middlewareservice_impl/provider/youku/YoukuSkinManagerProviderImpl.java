/*
 * Forwards skin lookups: getJson reads a named JSON resource through SkinResourceUtils, and
 * getSkinPath asks the SkinManager singleton for the skin path.
 */
package com.youku.middlewareservice_impl.provider.youku;

import base.common.middleware.api.youku.YoukuSkinManagerProvider;

import com.youku.skinmanager.SkinManager;
import com.youku.skinmanager.utils.SkinResourceUtils;

public class YoukuSkinManagerProviderImpl implements YoukuSkinManagerProvider {

    @Override
    public String getJson(String name) {
        return SkinResourceUtils.getJson(name);
    }

    @Override
    public String getSkinPath() {
        return SkinManager.getInstance().getSkinPath();
    }
}
