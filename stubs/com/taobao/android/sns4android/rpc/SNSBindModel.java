// Stand-in for the third-party sign-in SDK's bind request body, which Maven Central doesn't serve.
package com.taobao.android.sns4android.rpc;

public class SNSBindModel {
    public String snsPlatform;
    public String thirdBindToken;
    public String appName;
    public String hid;
}
