/*
 * Passes a one-hop callback string straight to the shared OneHopHelper instance.
 */
package com.youku.middlewareservice_impl.provider.detail;

import app.core.middleware.service.onehop.OneHopProvider;

import com.youku.newdetail.ui.activity.OneHopHelper;

public class OneHopProviderImpl implements OneHopProvider {
    public void updateOneHopCallback(String callback) {
        OneHopHelper.getInstance().updateOneHopCallback(callback);
    }
}
