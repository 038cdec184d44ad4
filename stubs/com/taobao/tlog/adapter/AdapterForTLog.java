// Stands in for the TLog adapter, not served: writes to the platform log.
package com.taobao.tlog.adapter;

import android.util.Log;

public class AdapterForTLog {
    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
