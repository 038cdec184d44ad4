// Stands in for the PHA SDK (com.taobao.pha, not served): its set-up: the application and the
// adapter of the app's handlers.
package com.taobao.pha.core;

import android.content.Context;

public class PHASDK {
    private static Context sContext;
    private static PHAAdapter sAdapter;
    private static IConfigProvider sConfigProvider;

    public static boolean isInitialized() {
        return sAdapter != null;
    }

    public static void setup(Context context, PHAAdapter adapter, IConfigProvider configProvider) {
        sContext = context;
        sAdapter = adapter;
        sConfigProvider = configProvider;
    }

    public static PHAAdapter adapter() {
        return sAdapter;
    }

    public static Context context() {
        return sContext;
    }
}
