// Stands in for the host messaging SDK's shared-preferences helper (not served).
package com.alibaba.android.dingtalkbase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.doraemon.Doraemon;

public class PreferenceUtilsV2 {

    /**
     * The app's preferences file of that name; a null name gives the app's default preferences.
     */
    public static SharedPreferences getSharedPreferences(String name) {
        Context context = Doraemon.getContext();
        if (name == null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
