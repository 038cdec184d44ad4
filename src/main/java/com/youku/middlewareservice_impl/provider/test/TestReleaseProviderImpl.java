/*
 * Forwards the test-release dialog request from the middleware provider interface to
 * TestReleaseManager, passing the caller's Context through unchanged.
 */
package com.youku.middlewareservice_impl.provider.test;

import android.content.Context;

import base.middleware.provider.api.test.TestReleaseProvider;

import com.youku.test.manager.TestReleaseManager;

public class TestReleaseProviderImpl implements TestReleaseProvider {
    @Override
    public void showTestReleaseDialog(Context context) {
        TestReleaseManager.showTestReleaseDialog(context);
    }
}
