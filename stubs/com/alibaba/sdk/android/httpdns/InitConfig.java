// Stands in for the HTTPDNS SDK's start-up configuration (com.alibaba.sdk.android.httpdns), which
// Maven Central doesn't serve; the settings are kept per account and read by nothing here.
package com.alibaba.sdk.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public class InitConfig {

    private static final Map<String, InitConfig> sConfigs = new HashMap<>();

    private boolean mEnableHttps;
    private boolean mEnableCacheIp;
    private boolean mEnableExpiredIp;
    private boolean mPreResolveAfterNetworkChanged;
    private NotUseHttpDnsFilter mNotUseHttpDnsFilter;

    public static synchronized InitConfig getInitConfig(String accountId) {
        return sConfigs.get(accountId);
    }

    public NotUseHttpDnsFilter getNotUseHttpDnsFilter() {
        return mNotUseHttpDnsFilter;
    }

    public static class Builder {
        private final InitConfig mConfig = new InitConfig();

        public Builder setEnableHttps(boolean enable) {
            mConfig.mEnableHttps = enable;
            return this;
        }

        public Builder setEnableCacheIp(boolean enable) {
            mConfig.mEnableCacheIp = enable;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enable) {
            mConfig.mEnableExpiredIp = enable;
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean enable) {
            mConfig.mPreResolveAfterNetworkChanged = enable;
            return this;
        }

        public Builder setNotUseHttpDnsFilter(NotUseHttpDnsFilter filter) {
            mConfig.mNotUseHttpDnsFilter = filter;
            return this;
        }

        public InitConfig buildFor(String accountId) {
            synchronized (InitConfig.class) {
                sConfigs.put(accountId, mConfig);
            }
            return mConfig;
        }
    }
}
