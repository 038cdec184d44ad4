// Stands in for the identity-verification SDK's JS bridge (not served): there is no verification
// service here, so each call fails.
package com.alibaba.security.realidentity.ui.webview.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

public class RP extends WVApiPlugin {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if (callback != null) {
            callback.error("no verification service");
        }
        return true;
    }
}
