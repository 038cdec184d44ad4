/*
 * Exposes app alarm facilities through the provider interface. The whitelist check reads
 * AppAlarmOrangeConfig, and the three alarm overloads pass their arguments in the same order to
 * the AppAlarmManager singleton.
 */
package com.youku.middlewareservice_impl.provider.youku;

import base.common.middleware.api.youku.YoukuAlarmProvider;

import com.youku.appalarm.AppAlarmManager;
import com.youku.appalarm.AppAlarmOrangeConfig;

public class YoukuAlarmProviderImpl implements YoukuAlarmProvider {

    @Override
    public boolean isMatchWhiteList() {
        return AppAlarmOrangeConfig.getInstance().isMatchWhiteList();
    }

    @Override
    public void alarm(String case1, String case2, String userInfo) {
        AppAlarmManager.getInstance().alarm(case1, case2, userInfo);
    }

    @Override
    public void alarm(String case1, String case2, String userInfo, String vid) {
        AppAlarmManager.getInstance().alarm(case1, case2, userInfo, vid);
    }

    /**
     * The eleven strings are forwarded by position only, so if a caller swaps two of them the
     * compiler will not catch it.
     */
    @Override
    public void alarm(String case1, String case2, String userInfo, String vid, String channel_id, String url, String cdn, String ancdn, String client_ip, String duration, String haveplay) {
        AppAlarmManager.getInstance().alarm(case1, case2, userInfo, vid, channel_id, url, cdn, ancdn, client_ip, duration, haveplay);
    }
}
