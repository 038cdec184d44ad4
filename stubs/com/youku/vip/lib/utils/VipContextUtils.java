// Stands in for the Youku VIP library's context helper, not served: the app's application.
package com.youku.vip.lib.utils;

import android.app.Application;

import com.mivano.databox.library.AppContext;

public class VipContextUtils {
    public static Application getApplication() {
        return (Application) AppContext.get().getApplicationContext();
    }
}
