// Stands in for the unified-login JS bridge (com.ali.user.open, not served): there is no sign-in
// service behind it, so each call fails.
package com.ali.user.open.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

public class UccJsBridge extends WVApiPlugin {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if (callback != null) {
            callback.error("no sign-in service");
        }
        return true;
    }
}
