// Stand-in for the third-party sign-in SDK's platform settings, which Maven Central doesn't serve.
package com.taobao.android.sns4android;

public class SNSConfig {
    public SNSPlatform platform;
    public String app_id;
    public String scope;
    public String callback;
    public String pid;
    public String sign_type;
    public String target_id;
}
