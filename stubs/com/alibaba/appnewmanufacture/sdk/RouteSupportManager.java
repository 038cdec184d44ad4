// Stands in for the app-manufacture SDK's route switches, not served: this is the full app, so no route is cut.
package com.alibaba.appnewmanufacture.sdk;

public class RouteSupportManager {
    public static final RouteSupportManager instance = new RouteSupportManager();

    public boolean isSupportedUrl(String url) {
        return true;
    }
}
