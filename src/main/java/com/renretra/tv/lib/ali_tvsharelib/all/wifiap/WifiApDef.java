/*
 * Holds the soft access point state codes and the state-change broadcast action that WifiApMgr
 * uses, and maps raw codes to the WifiApStat enum. The static initializer first assigns built-in
 * fallback values. It then tries to replace each one with the same-named field read by reflection
 * from the WifiManager instance, keeping the fallback when that field is missing or inaccessible.
 * All six values in effect are logged at the end. Reading these fields from fromVal triggers that
 * initialization first, so the mapping always uses the loaded values.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.wifiap;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ReflectUtil;

public class WifiApDef {
    /**
     * UNKNOWN covers any code that matches none of the five fields, including the -1 that
     * WifiApMgr.getWifiApStatSdkVal returns when its query fails.
     */
    static public enum WifiApStat {
        DISABLING,
        DISABLED,
        ENABLING,
        ENABLED,
        FAILED,
        UNKNOWN
        ;

        /**
         * Compares val with the current static fields rather than fixed literals, so it follows
         * whatever reflection loaded. Example with the fallbacks left in place: fromVal(13)
         * returns ENABLED, and fromVal(-1) matches no branch and returns UNKNOWN.
         */
        static public WifiApStat fromVal(int val) {
            WifiApStat ret = UNKNOWN;

            if (WIFI_AP_STATE_DISABLING == val) {
                ret = DISABLING;
            }
            else if (WIFI_AP_STATE_DISABLED == val) {
                ret = DISABLED;
            }
            else if (WIFI_AP_STATE_ENABLING == val) {
                ret = ENABLING;
            }
            else if (WIFI_AP_STATE_ENABLED == val) {
                ret = ENABLED;
            }
            else if (WIFI_AP_STATE_FAILED == val) {
                ret = FAILED;
            }

            return ret;
        }
    }

    /**
     * WifiApMgr calls this once when a listener registers and again on each state-change
     * broadcast.
     */
    static public interface IWifiApStatListener {
        void onWifiApStatChange(WifiApStat stat);
    }

    /**
     * Not final, because the static initializer overwrites these fallbacks with reflected values.
     */
    static public int WIFI_AP_STATE_DISABLING;
    static public int WIFI_AP_STATE_DISABLED;
    static public int WIFI_AP_STATE_ENABLING;
    static public int WIFI_AP_STATE_ENABLED;
    static public int WIFI_AP_STATE_FAILED;
    static public String WIFI_AP_STATE_CHANGED_ACTION;

    /**
     * Static initializers run in textual order, so this field is set before the block below uses
     * it for every reflective read.
     */
    final static public WifiManager mWifiMgr = (WifiManager) SharelibCtx.ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    static {
        // These fallbacks remain for any field whose reflective read throws one of the two caught
        // exceptions.
        WIFI_AP_STATE_DISABLING = 10;
        WIFI_AP_STATE_DISABLED = 11;
        WIFI_AP_STATE_ENABLING = 12;
        WIFI_AP_STATE_ENABLED = 13;
        WIFI_AP_STATE_FAILED = 14;
        WIFI_AP_STATE_CHANGED_ACTION =  "android.net.wifi.WIFI_AP_STATE_CHANGED";
        try {
            // Reads the field from mWifiMgr's runtime class. Only IllegalAccessException and
            // NoSuchFieldException are caught; any other exception propagates out of the static
            // initializer.
            WIFI_AP_STATE_DISABLING = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_DISABLING");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogEx.e("", "get WIFI_AP_STATE_DISABLING failed");
        }

        try {
            WIFI_AP_STATE_DISABLED = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_DISABLED");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogEx.e("", "get WIFI_AP_STATE_DISABLED failed");
        }

        try {
            WIFI_AP_STATE_ENABLING = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_ENABLING");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogEx.e("", "get WIFI_AP_STATE_ENABLING failed");
        }

        try {
            WIFI_AP_STATE_ENABLED = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_ENABLED");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogEx.e("", "get WIFI_AP_STATE_ENABLED failed");
        }

        try {
            WIFI_AP_STATE_FAILED = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_FAILED");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogEx.e("", "get WIFI_AP_STATE_FAILED failed");
        }

        try {
            WIFI_AP_STATE_CHANGED_ACTION = ReflectUtil.getString(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_CHANGED_ACTION");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogEx.e("", "get WIFI_AP_STATE_CHANGED_ACTION failed");
        }

        // Logged after all reads, so the values actually in use, whether reflected or fallback,
        // appear together.
        LogEx.i("", "WIFI_AP_STATE_DISABLING: " + WIFI_AP_STATE_DISABLING);
        LogEx.i("", "WIFI_AP_STATE_DISABLED: " + WIFI_AP_STATE_DISABLED);
        LogEx.i("", "WIFI_AP_STATE_ENABLING: " + WIFI_AP_STATE_ENABLING);
        LogEx.i("", "WIFI_AP_STATE_ENABLED: " + WIFI_AP_STATE_ENABLED);
        LogEx.i("", "WIFI_AP_STATE_FAILED: " + WIFI_AP_STATE_FAILED);

        LogEx.i("", "WIFI_AP_STATE_CHANGED_ACTION: " + WIFI_AP_STATE_CHANGED_ACTION);
    }
}
