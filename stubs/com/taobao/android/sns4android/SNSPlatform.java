// Stand-in for the third-party sign-in SDK's platforms, which Maven Central doesn't serve.
package com.taobao.android.sns4android;

public enum SNSPlatform {
    PLATFORM_TAOBAO,
    PLATFORM_ALIPAY,
    PLATFORM_WEIXIN,
    PLATFORM_DINGDING
}
