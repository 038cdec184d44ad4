/*
 * Implements the ad init provider with an init that takes no action.
 */
package com.youku.middlewareservice_impl.provider.huaweiad;

import android.content.Context;

import app.core.middleware.service.huaweiad.HuaweiAdInitProvider;

public class HuaweiAdInitProviderImpl implements HuaweiAdInitProvider {
    public void init(Context context) {
    }
}
