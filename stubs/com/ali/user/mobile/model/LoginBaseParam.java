// Stand-in for the sign-in SDK's request parameters, which Maven Central doesn't serve: nothing
// sends them.
package com.ali.user.mobile.model;

public class LoginBaseParam {
    public String sdkTraceId;
    public String utPageName;
    public String spm;
    public String loginSourceType;
    public String source;
}
