/*
 * Routes UI helpers for the provider interface. The status bar color call goes to YoukuUIUtil, and
 * every tips and toast call goes to YoukuUtil from the service util package, each with its
 * arguments unchanged.
 */
package com.youku.middlewareservice_impl.provider.youku;

import android.app.Activity;

import base.common.middleware.api.youku.YoukuUIUtilsProvider;

import com.youku.service.util.YoukuUtil;
import com.youku.utils.YoukuUIUtil;

public class YoukuUIUtilsProviderImpl implements YoukuUIUtilsProvider {

    @Override
    public void setStatusBarTextColorBlack(Activity activity, boolean black) {
        YoukuUIUtil.setStatusBarTextColorBlack(activity, black);
    }

    @Override
    public void showTips(int resId, long time) {
        YoukuUtil.showTips(resId, time);
    }

    /**
     * The overloads without a time argument leave the display duration to the matching YoukuUtil
     * overload.
     */
    @Override
    public void showTips(int resId) {
        YoukuUtil.showTips(resId);
    }

    @Override
    public void showTips(String msg, long time) {
        YoukuUtil.showTips(msg, time);
    }

    @Override
    public void showTips(String msg) {
        YoukuUtil.showTips(msg);
    }

    @Override
    public void showToast(Object obj) {
        YoukuUtil.showToast(obj);
    }
}
