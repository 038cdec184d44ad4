// Stands in for the Youku base project's profile flags, not served: a release build, so debug and log are off; the context is the app's.
package com.baseproject.utils;

import android.content.Context;

import com.mivano.databox.library.AppContext;

public class Profile {
    public static Context mContext;

    static {
        try {
            mContext = AppContext.get();
        } catch (RuntimeException ignored) {
        }
    }

    public static boolean DEBUG = false;
    public static boolean LOG = false;
}
