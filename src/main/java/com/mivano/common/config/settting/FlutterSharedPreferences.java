/*
 * Reads and writes booleans and strings in the FlutterSharedPreferences file, passing every key
 * through getRealKey so that entries are scoped to the current user id.
 */
package com.mivano.common.config.settting;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.mivano.common.util.AppInfoUtil;

public class FlutterSharedPreferences {


    public static final String SHARED_PREFERENCES_NAME = "FlutterSharedPreferences";

    public static final String KEY_PREFIX = "flutter.";

    public static SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean containsValue(@NonNull Context context, String key) {
        return getPrefs(context).contains(getRealKey(key));
    }

    public static boolean getBooleanValue(@NonNull Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(getRealKey(key), defaultValue);
    }

    public static void setBooleanValue(@NonNull Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(getRealKey(key), value);
        // apply updates the in-memory map at once and saves to disk in the background, so a read
        // right after this call sees the new value.
        editor.apply();
    }

    public static String getStringValue(@NonNull Context context, String key, String defaultValue) {
        return getPrefs(context).getString(getRealKey(key), defaultValue);
    }

    public static void setStringValue(@NonNull Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(getRealKey(key), value);
        editor.apply();
    }

    /**
     * Prefix, key and user id are joined with no separator: key "theme" with user id "42" becomes
     * "flutter.theme42", so a changed user id reads a different entry.
     */
    public static String getRealKey(String originKey){
        return KEY_PREFIX + originKey + AppInfoUtil.getUserId();
    }
}
