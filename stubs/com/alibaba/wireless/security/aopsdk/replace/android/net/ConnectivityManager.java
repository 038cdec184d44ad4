// Stand-in for the security SDK's guarded ConnectivityManager calls, which Maven Central doesn't
// serve: each calls through to Android.
package com.alibaba.wireless.security.aopsdk.replace.android.net;

import android.net.NetworkInfo;

public class ConnectivityManager {
    public static NetworkInfo getActiveNetworkInfo(android.net.ConnectivityManager manager) {
        return manager.getActiveNetworkInfo();
    }
}
