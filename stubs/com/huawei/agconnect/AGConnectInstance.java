// Stand-in for Huawei's AppGallery Connect core SDK, which Maven Central doesn't serve: the call the
// app makes at start on Huawei devices. No AppGallery Connect service is here; the instance holds
// only the application context.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {

    private static AGConnectInstance sInstance;

    private final Context mContext;

    private AGConnectInstance(Context context) {
        mContext = context;
    }

    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new AGConnectInstance(context.getApplicationContext());
        }
    }
}
