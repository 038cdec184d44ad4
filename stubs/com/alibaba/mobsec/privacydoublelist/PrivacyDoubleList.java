// Stands in for the privacy double-list SDK (com.alibaba.mobsec, not served): it records no
// privacy-API calls and fetches no config here.
package com.alibaba.mobsec.privacydoublelist;

import android.app.Application;

public class PrivacyDoubleList {
    private static final PrivacyDoubleList INSTANCE = new PrivacyDoubleList();

    public static PrivacyDoubleList getInstance() {
        return INSTANCE;
    }

    public void init(Application application, InitConfig config) {
    }

    public static class InitConfig {
        public static class Builder {
            public Builder initAop(boolean enable) {
                return this;
            }

            public Builder setDebug(boolean debug) {
                return this;
            }

            public Builder setFetchConfig(boolean fetch) {
                return this;
            }

            public InitConfig build() {
                return new InitConfig();
            }
        }
    }
}
