/*
 * Collects device, app and network attributes in one instance and, in toString, turns them into a
 * parameter map that it passes to ParamsEncoder.encode. Values such as brand, model, screen size,
 * network type and SIM operator live in static fields. init fills them once, and loadDeviceInfo
 * copies them into each new instance. A connectivity broadcast receiver, registered during init,
 * refreshes the cached network type and operator whenever mobile or wifi is connected, so
 * instances built later see the new values. Instance fields are public, and toString reads them
 * when it runs, so changes made after construction are included.
 */
package com.youku.mtop.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import anet.channel.util.Inet64Util;

import base.common.middleware.service.environment.AppKeyProvider;
import base.common.middleware.service.environment.DeviceFormUtil;
import base.common.middleware.service.identity.UtdidProvider;
import service.device.player.PlayerSupportProxy;
import base.common.middleware.service.settings.TokenStore;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics;
import com.taobao.tao.log.TLog;
import com.youku.config.Profile;
import com.youku.config.YoukuConfig;
import com.youku.httpcommunication.HttpLog;
import com.youku.mtop.util.ParamsEncoder;
import com.youku.network.YoukuURL;
import com.youku.phone.designatemode.DesignateModeManager;
import com.youku.responsive.util.ResponsiveUtil;
import com.youku.service.YoukuService;

import java.util.HashMap;

public class SystemInfo {

    /**
     * Set by the constructor after its first init call. init itself never sets it, so calling init
     * directly does not stop the constructor from calling it again.
     */
    public static volatile boolean initialized;

    /**
     * 静态变量
     */
    public static String staticBrand;
    public static String staticModel;
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Cached network label: "WIFI", a numeric mobile network type as text, "OTHER", or "" when
     * unknown. The receiver rewrites it.
     */
    public static String staticNetworkType;
    /**
     * Current receiver. registerNetworkReceiver unregisters it and then replaces it.
     */
    public static NetworkReceiver networkReceiver;
    public static String staticSimOperator;

    /**
     * Field initializers run before the constructor body, so YoukuService.context must be non-null
     * when an instance is created, and deviceId, guid and version are read at that moment.
     */
    public String packageName = YoukuService.context.getPackageName();
    public String deviceId = UtdidProvider.getUtdid();
    public String guid = YoukuConfig.GUID;
    public String security;
    public String brand;
    public String model;
    public String os = "Android";
    public String osVer = Build.VERSION.getRELEASE();
    public String network;
    public String resolution;
    public String version = YoukuConfig.versionName;
    /**
     * Seconds since the epoch plus YoukuURL.TIMESTAMP, fixed at construction rather than when
     * toString runs; e.g. 12,345 ms becomes 12 before the offset is added.
     */
    public Long time = System.currentTimeMillis() / 1000L + YoukuURL.TIMESTAMP;

    public int young = 0;

    public int designateMode = 0;
    public String operator;
    public String pid = Profile.Wireless_pid;
    public String ouid = "";
    public String scale;
    public String idfa;
    /**
     * 1 or 0 from ResponsiveUtil. responsiveType is computed separately and is PHONE whenever this
     * is 0.
     */
    public int responsive = 0;
    public DeviceType.Type responsiveType = DeviceType.Type.PHONE;

    /**
     * Rebuilt from scratch on every toString call; holds the last map that was encoded.
     */
    public HashMap<String, Object> params;

    /**
     * initialized becomes true even if Profile.mContext is null and init did nothing. Later
     * instances then keep null brand and model and 0 screen size unless init or loadStatic is
     * called directly.
     */
    public SystemInfo() throws Throwable {
        if (!initialized) {
            Context context = com.baseproject.utils.Profile.mContext;
            init(context);
            initialized = true;
        }

        loadDeviceInfo();
    }

    public static void init(Context context) {
        if (context != null) {
            // Static values are loaded before the receiver exists, so the first network type comes
            // from a direct query, not from a broadcast.
            loadStatic(context);

            registerNetworkReceiver(context);
        }
    }

    /**
     * Steps assign in order inside one try. If one throws, the later fields keep their previous
     * values (null or 0 on the first load) and the error is dropped.
     */
    public static void loadStatic(Context context) {
        try {
            staticBrand = Build.getBRAND();
            staticModel = Build.getMODEL();
            screenHeight = screenHeight(context);
            screenWidth = screenWidth(context);
            staticNetworkType = queryNetworkType(context);
            staticSimOperator = querySimOperator(context);
        } catch (Throwable throwable) {
        }
    }

    public final void loadDeviceInfo() {
        brand = staticBrand;
        model = staticModel;

        network = staticNetworkType;
        operator = staticSimOperator;

        final int width = screenWidth;
        final int height = screenHeight;
        // Puts the larger side first so the string does not depend on orientation: width 1080 and
        // height 2340 give "2340*1080"; unreadable metrics give "0*0".
        resolution = Math.max(height, width) + "*" + Math.min(height, width);
        // Steps run in order. An exception stops the rest, leaving them at their previous values
        // or field defaults (0 or PHONE), and is only printed.
        try {
            // 获取设备模式
            young = DesignateModeManager.isAdolescentMode(YoukuService.context) ? 1 : 0;
            designateMode = DesignateModeManager.getMode(YoukuService.context);
            responsiveType = DeviceType.detectType();
            responsive = ResponsiveUtil.isSupportResponsiveLayout() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpLog.logError("SystemInfo", " init");
    }

    /**
     * Returns 0 instead of throwing when resources or display metrics cannot be read.
     */
    public static int screenHeight(Context context) throws Throwable {
        try {
            return DisplayMetrics.getheightPixels(context.getResources().getDisplayMetrics());
        } catch (Exception | Error ignore) {
            return 0;
        }
    }

    public static int screenWidth(Context context) throws Throwable {
        try {
            return DisplayMetrics.getwidthPixels(context.getResources().getDisplayMetrics());
        } catch (Exception | Error ignore) {
            return 0;
        }
    }

    /**
     * Updates only the static cache; existing instances keep the network value they copied when
     * they were constructed.
     */
    public static String setNetworkType(final String networkType) {
        staticNetworkType = networkType;
        return networkType;
    }

    public static void registerNetworkReceiver(final Context context) {
        if (context == null) {
            return;
        }

        try {
            IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            // The previous receiver is removed through Profile.mContext, not through the context
            // given here; see unregisterNetworkReceiver.
            unregisterNetworkReceiver();
            networkReceiver = new NetworkReceiver();
            context.registerReceiver(networkReceiver, filter);
            // Reached only if registerReceiver returned normally, so a failed registration leaves
            // the flag false and a later unregister skips this receiver.
            networkReceiver.setRegistered(true);
        } catch (Exception | Error e) {
        }
    }

    public static class NetworkReceiver extends BroadcastReceiver {
        /**
         * Lets unregisterNetworkReceiver skip receivers that were never registered or were already
         * removed.
         */
        public boolean registered = false;

        /**
         * Private, so only this class, through registerNetworkReceiver, creates receivers.
         */
        private NetworkReceiver() {
        }

        public final void setRegistered(final boolean b) {
            registered = b;
        }

        public final boolean isRegistered() {
            return registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Without ACCESS_NETWORK_STATE the broadcast is ignored and the cached values
                // stay.
                if (!checkPermission(context,
                        "android.permission.ACCESS_NETWORK_STATE")) {
                    return;
                }
                final ConnectivityManager mgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mgr == null) {
                    return;
                }
                final NetworkInfo mobile = mgr
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                final NetworkInfo wifi = mgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Refresh the cached network info once mobile or wifi is connected
                if ((mobile == null || mobile.isConnected() || wifi == null || wifi.isConnected())
                        && ((mobile != null && mobile.isConnected()) || (wifi != null && wifi
                                .isConnected()))) {
                    // The network type is refreshed before the operator; both steps share one try,
                    // so a throw in the network-type step skips the operator refresh and leaves it
                    // stale.
                    setNetworkType(queryNetworkType(context));
                    setSimOperator(querySimOperator(context));
                }
            } catch (Exception | Error e) {
            }
        }
    }

    public static void unregisterNetworkReceiver() {
        try {
            // Because it goes through Profile.mContext, nothing is unregistered while that is
            // null, and the receiver stays marked registered.
            if (networkReceiver != null && networkReceiver.isRegistered() && com.baseproject.utils.Profile.mContext != null) {
                com.baseproject.utils.Profile.mContext.unregisterReceiver(networkReceiver);
                networkReceiver.setRegistered(false);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        try {
            // Also returns false when the check throws, e.g. on a null context.
            return PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permission);
        } catch (Exception | Error e) {
        }

        return false;
    }

    /**
     * Returns "" when there is no active network, when a lookup throws, or for a mobile connection
     * without READ_PHONE_STATE.
     */
    public static String queryNetworkType(Context context) {
        String networkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager.getActiveNetworkInfo(connectivityManager);
            if (networkInfo == null) {
                return networkType;
            } else {
                int type = networkInfo.getType();
                // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE. For mobile, the
                // numeric TelephonyManager network type is returned as text, e.g. 13 becomes "13".
                if (type == 1) {
                    networkType = "WIFI";
                } else if (type == 0) {
                    if (!hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                        return networkType;
                    }

                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    networkType = String.valueOf(com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getNetworkType(tm));
                } else {
                    // Any other connection type, such as ethernet, is reported as "OTHER".
                    networkType = "OTHER";
                }

                return networkType;
            }
        } catch (Exception | Error e) {
        }

        return "";
    }

    /**
     * A null context or empty permission name gives false. API 23 and later go through
     * ContextCompat; older versions go through checkPermission.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context != null && !TextUtils.isEmpty(permission)) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return checkPermission(context, permission);
            }
        } else {
            return false;
        }
    }

    /**
     * Builds "<name>_<code>": the SIM operator name, or the network operator name when that is
     * empty, then "_" and the SIM operator code if one exists. E.g. name "Net" with code "12345"
     * gives "Net_12345", and an empty code gives "Net_".
     */
    public static String querySimOperator(Context context) {
        String ret = "";
        try {
            StringBuilder sb = new StringBuilder();
            if (!hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                return ret;
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String simOperatorName = com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getSimOperatorName(tm);
            if (!TextUtils.isEmpty(simOperatorName)) {
                sb.append(simOperatorName).append("_");
            } else {
                String networkOperatorName = tm.getNetworkOperatorName();
                if (TextUtils.isEmpty(networkOperatorName)) {
                    // With no name at all the result is "", even if a code exists.
                    return ret;
                }

                sb.append(networkOperatorName).append("_");
            }

            String simOperator = com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getSimOperator(tm);
            if (!TextUtils.isEmpty(simOperator)) {
                sb.append(simOperator);
            }

            // Any name that reaches here adds at least one character plus "_", so this check
            // passes whenever a name was found.
            if (sb.length() > 1) {
                return sb.toString();
            }
        } catch (Exception e) {
        } catch (Error e) {
        }

        return ret;
    }

    /**
     * Like setNetworkType, changes only the static cache that later instances copy.
     */
    public static String setSimOperator(final String simOperator) {
        staticSimOperator = simOperator;
        return staticSimOperator;
    }

    /**
     * Writes zx as 1 or 0 from the status string of PlayerSupportProxy.getSupportHbrStatus, or -1
     * when the string is anything else or the call throws. The key is always written unless pp is
     * null.
     */
    public final void putZx(HashMap<String, Object> pp) {
        if (pp == null) {
            return;
        }
        int zx = -1;
        try {
            final String r = PlayerSupportProxy.getSupportHbrStatus();
            if ("1".equals(r)) {
                zx = 1;
            } else if ("0".equals(r)) {
                zx = 0;
            }
        } catch (Throwable e1) {
            if (AppKeyProvider.isDebug()) {
                e1.printStackTrace();
            }
        }
        pp.put("zx", zx);
    }

    /**
     * Same mapping as putZx, for fvv from getSupportFvvStatus.
     */
    public final void putFvv(HashMap<String, Object> pp) {
        if (pp == null) {
            return;
        }
        int fvv = -1;
        try {
            final String r = PlayerSupportProxy.getSupportFvvStatus();
            if ("1".equals(r)) {
                fvv = 1;
            } else if ("0".equals(r)) {
                fvv = 0;
            }
        } catch (Throwable e1) {
            if (AppKeyProvider.isDebug()) {
                e1.printStackTrace();
            }
        }
        pp.put("fvv", fvv);
    }

    /**
     * The flags are inverted relative to the stored settings, which default to true: an enabled
     * setting, or none stored, gives "0" and a disabled one gives "1". A throw is logged through
     * TLog and can leave the second key unset, or both.
     */
    public final void putUserPrivacy(HashMap<String, Object> params) {
        if (params == null) {
            return;
        }

        try {
            params.put("disableUserRec", TokenStore.getBoolean("settings_more_privacy_settings", "settings_more_settings_history_recommend", true) ? "0" : "1");
            params.put("disableUserAd", TokenStore.getBoolean("settings_more_privacy_settings", "settings_more_settings_advertisement_recommend", true) ? "0" : "1");
        } catch (Throwable e) {
            TLog.loge("updateUserRecAndUserAd", "updateUserRecAndUserAd exception:" + e.toString());
            if (AppKeyProvider.isDebug()) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unassigned fields such as security, idfa and scale go into the map as null unless something
     * sets them first.
     */
    @Override
    public String toString() {
        params = new HashMap<String, Object>();
        params.put("appPackageId", packageName);
        params.put("brand", brand);
        params.put("btype", model);
        params.put("deviceId", deviceId);
        params.put("guid", guid);
        params.put("idfa", idfa);
        params.put("network", network);
        params.put("operator", operator);
        // Read when toString runs, unlike the network fields cached at construction.
        params.put("stackType", Inet64Util.getStackType());
        params.put("os", os);
        params.put("osVer", osVer);
        params.put("ouid", ouid);
        params.put("pid", pid);
        params.put("resolution", resolution);
        params.put("scale", scale);

        params.put("ver", version);
        params.put("security", security);
        params.put("time", time);
        params.put("young", young);
        params.put("designateMode", designateMode);
        params.put("responsive", responsive);
        // The enum name in lower case, e.g. FOLDER becomes "folder".
        params.put("responsiveType", responsiveType.name().toLowerCase());

        // youkuPreInstall is present only when AppKeyProvider reports a preinstall.
        if (AppKeyProvider.isPreInstalled()) {
            params.put("youkuPreInstall", AppKeyProvider.getPreInstallInfo());
        }
        putZx(params);
        putFvv(params);
        putUserPrivacy(params);

        // The returned string is ParamsEncoder's encoding of the full map.
        params.put("isOTB", DeviceFormUtil.isOtb());
        return ParamsEncoder.encode(params);
    }

}
