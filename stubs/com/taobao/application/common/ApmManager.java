// Stands in for the APM SDK's preferences, not served: the app's own preferences file for it.
package com.taobao.application.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivano.databox.library.AppContext;

public class ApmManager {
    public static SharedPreferences getAppPreferences() {
        return AppContext.get().getSharedPreferences("apm", Context.MODE_PRIVATE);
    }
}
