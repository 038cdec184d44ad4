// Stand-in for Huawei's push SDK (HMS), which Maven Central doesn't serve: the automatic token
// set-up the app starts on Huawei devices. No HMS core is here, so no push token is requested.
package com.huawei.hms.aaid.init;

import android.content.Context;

public class AutoInitHelper {

    public static void doAutoInit(Context context) {
    }
}
