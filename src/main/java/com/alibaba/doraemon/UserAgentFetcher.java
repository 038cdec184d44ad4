package com.alibaba.doraemon;

/**
 * 业务方提供userAgent，由{@link Doraemon#setUserAgentFetcher(UserAgentFetcher)}设置
 */
public interface UserAgentFetcher {
}
