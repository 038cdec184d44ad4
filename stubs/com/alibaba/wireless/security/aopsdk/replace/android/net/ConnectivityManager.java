// Stand-in for the security SDK's replacement of android.net.ConnectivityManager calls, which
// Maven Central doesn't serve: each call goes to the platform's.
package com.alibaba.wireless.security.aopsdk.replace.android.net;

import android.net.NetworkInfo;

public class ConnectivityManager {

    public static NetworkInfo getActiveNetworkInfo(android.net.ConnectivityManager manager) {
        return manager.getActiveNetworkInfo();
    }
}
