package com.mivano.databox_sd_platform.SecondarySdk.tlog;

import android.util.Log;

/**
 * Start-up of the remote log channel that SmartCloudTlog writes through; it is set up once.
 */
public class SmartCloudArup {
    private static final String TAG = "SmartCloudArup";
    private static boolean sInited = false;

    public static synchronized void init() {
        if (sInited) {
            return;
        }
        sInited = true;
        Log.i(TAG, "init");
    }
}
