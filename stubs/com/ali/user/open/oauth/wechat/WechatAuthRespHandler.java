// Stand-in for the member SDK's WeChat answer handler, which Maven Central doesn't serve: with no
// WeChat sign-in started here, there is no one to pass the answer to.
package com.ali.user.open.oauth.wechat;

public class WechatAuthRespHandler {
    private static final WechatAuthRespHandler INSTANCE = new WechatAuthRespHandler();

    public static WechatAuthRespHandler getInstance() {
        return INSTANCE;
    }

    public void handleWechatAuthCode(String code) {
    }

    public void handleWechatFail() {
    }
}
