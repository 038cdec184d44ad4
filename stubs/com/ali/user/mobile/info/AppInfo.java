// Stand-in for the sign-in SDK's app information, which Maven Central doesn't serve: no SDK
// version or device id is known here.
package com.ali.user.mobile.info;

public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return null;
    }

    public String getUtdid() {
        return null;
    }
}
