// Stands in for the app-manufacture SDK's function switches, not served: this is the full app, so no function is cut.
package com.alibaba.appnewmanufacture.sdk;

public class FunctionSupportManager {
    public static final FunctionSupportManager instance = new FunctionSupportManager();

    public boolean isSupported(String callKey) {
        return true;
    }
}
