/*
 * Answers connectivity questions from ConnectivityManager's active NetworkInfo; the no-argument
 * forms use Doraemon's context. getNetworkInfo reduces the state to one of three strings. Proxy
 * detection reads the JVM's http.proxyHost property, and SIM presence comes from
 * TelephonyManager's operator code.
 */
package com.mivano.common.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;

public class NetworkUtil {

    public static final String NET_TYPE_WIFI = "wifi";
    public static final String NET_TYPE_MOBILE = "mobile";
    public static final String NET_TYPE_NONE = "none";

    /**
     * A null context or a missing service gives null, which each caller treats as not connected.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(Doraemon.getContext());
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo(Doraemon.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isCellularNetwork() {
        NetworkInfo info = getActiveNetworkInfo(Doraemon.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The kind of the active network: wifi, mobile, or none when there is no connection.
     */
    public static String getNetworkInfo() {
        if (isWifi()) {
            return NET_TYPE_WIFI;
        }
        // Any connected network that is not wifi, ethernet for example, reports mobile here,
        // whereas isCellularNetwork requires TYPE_MOBILE.
        return isNetworkAvailable() ? NET_TYPE_MOBILE : NET_TYPE_NONE;
    }

    public static boolean isProxy() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean hasSimOperator(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty operator code, as when no SIM is ready, gives false.
        return manager != null && !TextUtils.isEmpty(manager.getSimOperator());
    }
}
