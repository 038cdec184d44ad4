// Stands in for the TV share library's native bridge (com.renretra.tv.lib.ali_tvsharelib.jni),
// not served: no native library is loaded here, so its log goes to android.util.Log.
package com.renretra.tv.lib.ali_tvsharelib.jni;

import android.util.Log;

public class AliTvShareLib {

    public static void native_log(int logLvl, String tag, String msg) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, Log.VERBOSE + logLvl)), tag, msg);
    }
}
