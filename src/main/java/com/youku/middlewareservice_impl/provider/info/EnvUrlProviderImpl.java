/*
 * Picks one of three fixed service hosts from the configured environment type; getUrl tests daily,
 * then pre, and otherwise falls back to online.
 */
package com.youku.middlewareservice_impl.provider.info;

import b.c.g.a.w.e;

import com.youku.config.YoukuConfig;

public class EnvUrlProviderImpl implements e {
    public static final String YOUKU_DAILY = "daily-acs.youku.com";
    public static final String YOUKU_OFFICIAL = "acs.youku.com";
    public static final String YOUKU_PRE = "pre-acs.youku.com";

    public String getDailyUrl() {
        return YOUKU_DAILY;
    }

    @Override
    public int getEnvType() {
        return YoukuConfig.getEnvType();
    }

    public String getOnlineUrl() {
        return YOUKU_OFFICIAL;
    }

    public String getPreUrl() {
        return YOUKU_PRE;
    }

    /**
     * Any type other than 2 or 1, such as 5, yields the online host, even though isOnline returns
     * false for it.
     */
    public String getUrl() {
        if (isDaily()) {
            return getDailyUrl();
        }
        return isPre() ? getPreUrl() : getOnlineUrl();
    }

    /**
     * Codes used: 2 daily, 1 pre, 0 online; each check calls the config getter anew.
     */
    public boolean isDaily() {
        return YoukuConfig.getEnvType() == 2;
    }

    public boolean isOnline() {
        return YoukuConfig.getEnvType() == 0;
    }

    public boolean isPre() {
        return YoukuConfig.getEnvType() == 1;
    }
}
