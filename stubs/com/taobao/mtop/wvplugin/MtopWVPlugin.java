// Stands in for the MTOP gateway's JS bridge (com.taobao.mtop, not served): there is no MTOP
// gateway here, so a request a page sends fails.
package com.taobao.mtop.wvplugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

public class MtopWVPlugin extends WVApiPlugin {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if (!"send".equals(action)) {
            return false;
        }
        if (callback != null) {
            callback.error("no MTOP gateway");
        }
        return true;
    }
}
