// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs;

public class AccsClientConfig {
    public final String appKey;
    public final String tag;

    private AccsClientConfig(Builder builder) {
        appKey = builder.appKey;
        tag = builder.tag;
    }

    public static class Builder {
        private String appKey;
        private String tag;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * This stub's setConfigEnv and the keep-alive, channel, heartbeat, host and public-key
         * setters below ignore their argument, unlike the ACCS SDK, whose builder keeps each in
         * the config.
         */
        public Builder setConfigEnv(int env) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setKeepAlive(boolean keepAlive) {
            return this;
        }

        public Builder setDisableChannel(boolean disable) {
            return this;
        }

        public Builder setAccsHeartbeatEnable(boolean enable) {
            return this;
        }

        public Builder setInappHost(String host) {
            return this;
        }

        public Builder setChannelHost(String host) {
            return this;
        }

        public Builder setInappPubKey(int key) {
            return this;
        }

        public Builder setChannelPubKey(int key) {
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig(this);
        }
    }
}
