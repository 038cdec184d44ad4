// Stand-in for the sign-in SDK's request body, which Maven Central doesn't serve.
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

public class MemberRequestBase {
    public String appName;
    public String deviceId;
    public int site;
    public String sdkVersion;
    public String ttid;
    public String utdid;
    public Map<String, Object> ext;
}
