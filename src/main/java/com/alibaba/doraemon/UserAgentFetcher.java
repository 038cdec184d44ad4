package com.alibaba.doraemon;

/**
 * Supplies the user agent that Doraemon's requests carry; set with Doraemon.setUserAgentFetcher.
 */
public interface UserAgentFetcher {
}
