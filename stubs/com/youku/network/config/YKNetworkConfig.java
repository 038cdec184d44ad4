// Stands in for the Youku network SDK's config, not served: the transports a call can go by.
package com.youku.network.config;

public class YKNetworkConfig {
    public enum CallType {
        OKHTTP
    }
}
