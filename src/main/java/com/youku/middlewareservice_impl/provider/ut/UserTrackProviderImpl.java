/*
 * Bridges the middleware user-track interface to the UT analytics SDK. The device id comes from
 * UTDevice using the context held by AppKeyProvider. Page name and page property updates go to the
 * UTAnalytics default tracker.
 */
package com.youku.middlewareservice_impl.provider.ut;

import base.middleware.provider.api.ut.UserTrackProvider;
import base.middleware.provider.api.app.AppKeyProvider;

import com.taobao.statistic.CT;
import com.ut.device.UTDevice;
import com.ut.mini.UTAnalytics;

import java.util.Map;

public class UserTrackProviderImpl implements UserTrackProvider {
    @Override
    public String getUtdid() {
        // Any exception from the SDK is printed and swallowed, so callers get an empty string
        // instead of a failure and must treat "" as no id.
        try {
            return UTDevice.getUtdid(AppKeyProvider.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void pageAppear(Object object) {

    }

    @Override
    public void pageDisappear(Object object) {

    }

    @Override
    public void commitEvent(String s, int i, Object object, Object object1, Object object2, String... strings) {

    }

    @Override
    public void updatePageName(Object page, String pageName) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(page, pageName);
    }

    @Override
    public void updatePageProperties(Object page, Map<String, String> properties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, properties);
    }

    @Override
    public void updatePageInfo(Object object) {

    }

    @Override
    public void ctrlClicked(String s, CT ct, String s1, String s2) {

    }

    @Override
    public void updateNextPageProperties(String s, String s1) {

    }

    @Override
    public void updateNextPageProperties(Map<String, String> map) {

    }

    @Override
    public void registTrackPage(String s, String s1, String s2) {

    }
}
