// Stand-in for the share SDK's platform list (com.umeng.socialize), which Maven Central doesn't
// serve: the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    DINGTALK,
    SMS
}
