/*
 * Forwards IM SDK init and uninit calls to the IMSDKInitManager singleton without changing them.
 */
package com.youku.middlewareservice_impl.provider.imsdk;

import android.content.Context;

import app.core.middleware.service.imsdk.YoukuImSDKProvider;

import com.youku.yktalk.sdk.base.core.IMSDKInitManager;

public class YoukuImSDKProviderImpl implements YoukuImSDKProvider {

    /**
     * Client id, secret and user id go through unchanged. unInit takes the same context, client id
     * and user id.
     */
    public void init(final Context context, String clientId, String secret, String userId) {
        IMSDKInitManager.getInstance().init(context, clientId, secret, userId);
    }

    public void unInit(Context context, String clientId, String userId) {
        IMSDKInitManager.getInstance().unInit(context, clientId, userId);
    }

}
