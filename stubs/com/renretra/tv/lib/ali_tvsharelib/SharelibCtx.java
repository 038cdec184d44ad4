// Stands in for the TV share library's context holder (com.renretra.tv.lib.ali_tvsharelib), not
// served: it keeps the application context the library's utilities read.
package com.renretra.tv.lib.ali_tvsharelib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class SharelibCtx {

    private static Context sCtx;
    private static Handler sMainHandler;

    public static void setCtx(Context ctx) {
        sCtx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean haveCtx() {
        return sCtx != null;
    }

    public static Context ctx() {
        return sCtx;
    }

    public static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static ConnectivityManager connMgr() {
        return (ConnectivityManager) sCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
