// Stand-in for the Doraemon SDK's request statistics listener, which Maven Central doesn't serve: the
// callbacks that the request library's statistics poster sends to each registered listener.
package com.alibaba.doraemon.request;

public interface RequestStatisticsListener {
    void onRequestStart(String data, String protocol);

    void onRequestTraffic(long sentTotal, long total, String data, String protocol);

    void onRequestSuccess(long statusCode, long contentLength, String data, String protocol);

    void onRequestFailed(long sentTotal, long total, String data, String protocol, String errorMsg);

    void onRequestEnd(String data, String protocol);

    void onHitCacheSuccess(String data, String extra);

    void onHitCacheFailed(String data, String extra);
}
