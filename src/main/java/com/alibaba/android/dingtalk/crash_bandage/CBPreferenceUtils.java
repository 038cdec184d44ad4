/*
 * Persists long values in the private SharedPreferences file crash_bandage_sp, using the context
 * from CrashBandageContext. An empty key or a missing context makes setLong do nothing and getLong
 * return 0, the same result as an absent key.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CBPreferenceUtils {

    public static final String SP_FILE_NAME = "crash_bandage_sp";

    public static SharedPreferences getPreferences() {
        Context context = CrashBandageContext.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = getPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return;
        }
        editor.putLong(key, value);
        // commit writes synchronously, so the value is stored before setLong returns.
        editor.commit();
    }

    public static long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        SharedPreferences sp = getPreferences();
        if (sp == null) {
            return 0;
        }
        return sp.getLong(key, 0);
    }
}
