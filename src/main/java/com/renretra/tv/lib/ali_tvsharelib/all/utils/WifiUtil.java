/*
 * Reads the connected Wi-Fi network's BSSID and SSID for callers that always want a string back,
 * and opens the system Wi-Fi settings screen. Both getters follow the same steps: they read inside
 * a try, accept a value only once the supplicant has reached COMPLETED, and replace any result
 * that StrUtil.isValidStr rejects with the caller's default, logging the failure. The no-argument
 * forms pass the NO_WIFI_* failover constants as that default. Both managers are fetched once,
 * from the SharelibCtx context, when the class loads, so SharelibCtx must be ready before any
 * member here is touched.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.mivano.databox.aop.compliances.WifiInfoWrapper;
import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

public class WifiUtil {
    /**
     * Returned by the no-argument getters when no valid value can be read, so callers can compare
     * against these constants to detect failure.
     */
    final static public String WIFI_BSSID_FAILOVER = "NO_WIFI_BSSID";
    final static public String WIFI_SSID_FAILOVER = "NO_WIFI_SSID";

    /**
     * Obtained through the application context rather than a caller's context, so these static
     * references do not keep any activity alive.
     */
    final static public WifiManager mWifiMgr = (WifiManager) SharelibCtx.ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    final static public ConnectivityManager mConnectMgr = (ConnectivityManager) SharelibCtx.ctx().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    static public String getBSSID() {
        return getBSSID(WIFI_BSSID_FAILOVER);
    }

    /**
     * Returns defVal on every failure path: null connection info, a supplicant state other than
     * COMPLETED, an exception, or a BSSID the validity check rejects. defVal itself is returned
     * unchecked, so passing null yields null.
     */
    static public String getBSSID(String defVal) {
        String result = null;
        try {
            WifiInfo connectionInfo = WifiInfoWrapper.getConnectionInfo(mWifiMgr);
            if (null == connectionInfo) {
                LogEx.w("", "null wifi connection info");
            }
            else {
                // A state such as ASSOCIATING leaves result null, and that null falls through to
                // defVal below.
                if (SupplicantState.COMPLETED != connectionInfo.getSupplicantState()) {
                    LogEx.w("", "unexpected supplicant state: "+connectionInfo.getSupplicantState());
                }
                else {
                    result = WifiInfoWrapper.getBSSID(connectionInfo);
                    StrUtil.isValidStr(result);
                }
            }
        }catch(Exception e){
            // Any exception, runtime ones included, is logged and treated the same as a missing
            // value.
            LogEx.e("", "get bssid exception: " + e);
        }

        // Every failure above leaves result null, so this single check chooses between the value
        // that was read and defVal.
        if (StrUtil.isValidStr(result)) {
        }
        else {
            result = defVal;
            LogEx.e("", "failed to get wifi bssid");
        }

        return result;
    }

    static public String getSSID() {
        return getSSID(WIFI_SSID_FAILOVER);
    }

    /**
     * On API 27 (O_MR1) the SSID comes from the active network's extra info when that network is
     * Wi-Fi. At other levels, or with no active Wi-Fi network, it comes from WifiInfo, which has
     * the same COMPLETED gate as getBSSID.
     */
    static public String getSSID(String defVal) {
        String result = null;
        try {
            // The active network info is fetched more than once. If it is null by a later call, the
            // exception is caught and defVal is returned.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && (null != com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager.getActiveNetworkInfo(mConnectMgr))
                    && ConnectivityManager.TYPE_WIFI == com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager.getActiveNetworkInfo(mConnectMgr).getType()) {
                // This path makes no COMPLETED check; the extra info string is taken unchanged as
                // the SSID.
                result = com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager.getActiveNetworkInfo(mConnectMgr).getExtraInfo();
            } else {
                WifiInfo connectionInfo = WifiInfoWrapper.getConnectionInfo(mWifiMgr);
                if (null == connectionInfo) {
                    LogEx.w("", "null wifi connection info");
                } else {
                    if (SupplicantState.COMPLETED != connectionInfo.getSupplicantState()) {
                        LogEx.w("", "unexpected supplicant state: " + connectionInfo.getSupplicantState());
                    } else {
                        // The wrapper's value is used unchanged; it is validated only by the check
                        // after the try.
                        result = WifiInfoWrapper.getSSID(connectionInfo);
                        StrUtil.isValidStr(result);
                    }
                }
            }
        }catch(Exception e){
            LogEx.e("", "get ssid exception: " + e);
        }

        // As in getBSSID, a null or invalid result from either path is replaced by defVal here.
        if (StrUtil.isValidStr(result)) {
        }
        else {
            result = defVal;
            LogEx.e("", "failed to get wifi ssid");
        }

        return result;
    }

    /**
     * Failures are logged rather than thrown, for example a null activity or no handler for
     * ACTION_WIFI_SETTINGS, so the call simply has no effect.
     */
    static public void openWifiSettingsActivity(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
        catch (Exception e) {
            LogEx.e("", "open wifi setting failed: "+e.toString());
        }
    }
}
