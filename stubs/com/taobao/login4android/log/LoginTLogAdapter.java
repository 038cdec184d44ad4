// Stand-in for the sign-in SDK's log, which Maven Central doesn't serve: it writes to the device
// log.
package com.taobao.login4android.log;

import android.util.Log;

public class LoginTLogAdapter {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
