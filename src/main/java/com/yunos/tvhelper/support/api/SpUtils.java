/*
 * Static helpers over one private preferences file, caching both the SharedPreferences and a
 * single shared Editor on first use. Reads go straight to the cached preferences; each write puts
 * one value and calls apply(), which commits asynchronously.
 */
package com.yunos.tvhelper.support.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    public static SharedPreferences sp;
    public static SharedPreferences.Editor editor;


    public static final String AD_SHOW_TIME = "ad_show_time";
    public static final String NFC_SWITCH = "nfc_switch";

    public static SharedPreferences getSp(Context context) {
        if (sp == null) {
            // Only the first Context passed in is used; later calls return this cached instance
            // whatever context they pass.
            sp = context.getSharedPreferences("dlna_preferences", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static SharedPreferences.Editor getSpe(Context context) {
        if (editor == null) {
            // One editor is reused by every setter, so each put is followed by its own apply.
            editor = getSp(context).edit();
        }
        return editor;
    }

    public static boolean getPreferenceBoolean(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    public static void savePreferenceString(Context context, String key, String value) {
        getSpe(context).putString(key, value).apply();
    }


    public static long getAdShowTime(Context context) {
        // Returns -1 when no ad time has been saved.
        return getSp(context).getLong(AD_SHOW_TIME, -1);
    }

    public static void setAdShowTime(Context context, long activeTime) {
        getSpe(context).putLong(AD_SHOW_TIME, activeTime).apply();
    }



    /**手机当前NFC开关*/
    public static void setNFCSwitch(Context context, boolean openORclosed){
        getSpe(context).putBoolean(NFC_SWITCH, openORclosed).apply();
    }

    public static boolean getNFCSwitch(Context context){
        // Returns false until setNFCSwitch has stored a value.
        return getSp(context).getBoolean(NFC_SWITCH, false);
    }
}
