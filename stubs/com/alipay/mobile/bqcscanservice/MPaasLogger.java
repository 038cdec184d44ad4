// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: its log, written to the Android log.
package com.alipay.mobile.bqcscanservice;

import android.util.Log;

public class MPaasLogger {

    public static void d(String tag, String[] msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (String m : msgs) {
                sb.append(m);
            }
        }
        Log.d(tag, sb.toString());
    }
}
