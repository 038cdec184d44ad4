// Stands in for the app-manufacture SDK's build description, not served: this is the full app, neither a vendor build nor a micro app.
package com.alibaba.appnewmanufacture.sdk;

public class AppInfoManager {
    public static final AppInfoManager instance = new AppInfoManager();

    public String getAppType() {
        return "";
    }

    public boolean isManufacturedApp() {
        return false;
    }

    public boolean isFullApp() {
        return true;
    }

    public boolean isMicroApp() {
        return false;
    }
}
