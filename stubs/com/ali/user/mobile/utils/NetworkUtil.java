// Stand-in for the sign-in SDK's network check, which Maven Central doesn't serve: asks the
// platform about the active network.
package com.ali.user.mobile.utils;

import android.app.AppGlobals;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkConnected() {
        Context context = AppGlobals.getInitialApplication();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
