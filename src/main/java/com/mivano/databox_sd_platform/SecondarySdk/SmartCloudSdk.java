/*
 * Starts a set of secondary SDKs in a fixed order and holds the static settings they read. start()
 * runs _initSDK, which first initialises the security guard and then runs _initEnv. _initEnv reads
 * the debuggable flag and the version name, then calls _applySdkEnv, which loads a saved
 * environment index from 0 to 2. From that index it sets SdkEnv, the ACCS, Agoo and Orange env
 * copies, the ACCS hosts and public-key indexes, and AppKey. Only then do the ACCS and Agoo
 * wrappers run, and after them the main-process-only setups. setSdkEnv only saves a new index,
 * which is applied the next time start() runs.
 */
package com.mivano.databox_sd_platform.SecondarySdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.mivano.databox_sd_platform.R;
import com.mivano.databox_sd_platform.SecondarySdk.SG.SmartCloudSecurityGuard;
import com.mivano.databox_sd_platform.SecondarySdk.UT.SmartCloudUT;
import com.mivano.databox_sd_platform.SecondarySdk.accs.SmartCloudAccs;
import com.mivano.databox_sd_platform.SecondarySdk.agoo.SmartCloudAgoo;
import com.mivano.databox_sd_platform.SecondarySdk.login.SmartCloudLoginAuth;
import com.mivano.databox_sd_platform.SecondarySdk.login.SmartCloudThirdLogin;
import com.mivano.databox_sd_platform.SecondarySdk.mtop.SmartCloudMtop;
import com.mivano.databox_sd_platform.SecondarySdk.orange.SmartCloudOrange;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SecondarySdk.windvane.SmartCloudWindVane;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.mivano.databox_sd_platform.SmartCloudShare;
import com.taobao.orange.OConstant;
import com.uc.crashsdk.export.CrashApi;

public class SmartCloudSdk {
    private static final String TAG = "SmartCloudSdk";

    /**
     * Null until _applySdkEnv runs; getAppKey returns the current value as it is.
     */
    private static String AppKey;   // 根据env不同选不同的key
    public static final String AppScheme = "smartcloud";
    public static final String TlogPubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQOa/lGfUpNutYjqrTdZq5eQbvjVSBDB4UMiuL8ohwUuiIt78DTKfuqxQe7JCcg/SCKvmA6XJCGoXjVQWBTXFN2cG9RJCYNtrXlZi0jmQDxiO8R/H8SAWGWuwvUuIeniXbA5uLT2RjqwjKqDV0eVj2ESKYbF4DEzfXuAySdlQckQIDAQAB";
    public static final int AppIcon = R.mipmap.ic_launcher;
    public static String AppTtid = "1234";  // 渠道ID
    /**
     * Environment index: 0 release, 1 preview, 2 debug (see _envType); replaced from preferences
     * by _applySdkEnv.
     */
    public static int SdkEnv = 0;
    /**
     * Used both as the SharedPreferences file name and as the int key inside that file.
     */
    private static String SharedPreferenceKey = "sd_platform_env";
    /**
     * Copied from SdkEnv when the class loads, so it starts at 0; _applySdkEnv reassigns it
     * together with AgooEnv and OrangeEnv.
     */
    public static int AccsEnv = SdkEnv;
    /**
     * These starting host and key values equal the env 1 branch of _applySdkEnv and are
     * overwritten there.
     */
    public static String AccsInAppHost = "msgacs.wapa.taobao.com";
    public static int AccsInAppPubKey = 10;
    public static String AccsDefaultHost = "acs.wapa.taobao.com";
    public static int AccsDefaultPubKey = 10;
    public static int AgooEnv = SdkEnv;
    public static int OrangeEnv = SdkEnv;
    /**
     * Kept as the ordinal int of O_ALL rather than the enum itself.
     */
    public static int OrangeUpdateMode = OConstant.UPDMODE.O_ALL.ordinal();
    public static String[] OrangeConfigs = new String[]{
            "sd_checkversion"
    };
    public static String UTSPMA = "smartdriver";
    public static String AppVersionName = null;
    public static boolean isDebug = false;

    public static String getAppKey() {
        return AppKey;
    }

    /**
     * The index passed to SmartCloudSecurityGuard.getAppKey matches the env index: 0 release, 1
     * pre, 2 daily.
     */
    public static String getReleaseAppKey() {
        return SmartCloudSecurityGuard.getAppKey(0);
    }

    public static String getPreAppKey() {
        return SmartCloudSecurityGuard.getAppKey(1);
    }

    public static String getDailyAppKey() {
        return SmartCloudSecurityGuard.getAppKey(2);
    }

    /**
     * Returns with nothing changed if the application context isn't ready yet. A missing key reads
     * as -1, and any value outside 0–2 falls back to 0; for example, a stored 5 selects the
     * release hosts and key.
     */
    private static void _applySdkEnv() {
        Context globalCtx = SmartCloudApplication.getCtx();
        if (globalCtx == null) {
            _showToast("设置env时机太早1");
            return;
        }
        SharedPreferences sp = globalCtx.getSharedPreferences(SharedPreferenceKey, Context.MODE_PRIVATE);
        SdkEnv = sp.getInt(SharedPreferenceKey, -1);
        if (SdkEnv < 0 || SdkEnv > 2) {
            SdkEnv = 0;
        }
        // Keeps the three component env values equal to SdkEnv.
        AccsEnv = AgooEnv = OrangeEnv = SdkEnv;
        // Accs
        switch (AccsEnv) {
            case 0:
            // default shares case 0's branch, although the range check above already limits the
            // index to 0–2.
            default:
                AccsInAppHost = "openacs.m.taobao.com";
                AccsInAppPubKey = 10;
                AccsDefaultHost = "openjmacs.m.taobao.com";
                AccsDefaultPubKey = 10;
                break;
            case 1:
                AccsInAppHost = "msgacs.wapa.taobao.com";
                AccsInAppPubKey = 10;
                AccsDefaultHost = "acs.wapa.taobao.com";
                AccsDefaultPubKey = 10;
                break;
            case 2:
                AccsInAppHost = "msgacs.waptest.taobao.com";
                // Only env 2 uses public-key index 0 for both hosts; the other envs use 10.
                AccsInAppPubKey = 0;
                AccsDefaultHost = "acs.waptest.taobao.com";
                AccsDefaultPubKey = 0;
                break;
        }
        // AppKey
        switch (SdkEnv) {
            case 0:
            default:
                AppKey = getReleaseAppKey();
                break;
            case 1:
                AppKey = getPreAppKey();
                break;
            case 2:
                AppKey = getDailyAppKey();
                break;
        }

        // Logs the label from _envType, e.g. index 1 gives PREVIEW.
        SmartCloudTlog.logd(TAG, "当前二方库运行环境为:" + _envType(SdkEnv));
    }

    /**
     * The toast appears only in debuggable builds, while the message is logged every time.
     */
    private static void _showToast(String msg) {
        if (isDebug) {
            Toast.makeText(SmartCloudApplication.getCtx(), msg, Toast.LENGTH_SHORT).show();
        }
        SmartCloudTlog.logd(TAG, "_showToast msg=" + msg);
    }

    /**
     * Rejects values outside 0–2, and calls made before the application context exists. commit
     * writes synchronously. SdkEnv, AppKey and the hosts in memory are left as they are until
     * _applySdkEnv runs again.
     */
    public static void setSdkEnv(int e) {
        if (e < 0 || e > 2) {
            _showToast("env范围错误");
            return;
        }
        Context globalCtx = SmartCloudApplication.getCtx();
        if (globalCtx == null) {
            _showToast("设置env时机太早2");
            return;
        }
        SharedPreferences ret = globalCtx.getSharedPreferences(SharedPreferenceKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = ret.edit();
        ed.putInt(SharedPreferenceKey, e);
        ed.commit();
    }

    /**
     * Must run before _applySdkEnv so that its _showToast calls see the real isDebug value, taken
     * from the FLAG_DEBUGGABLE bit of the application flags.
     */
    private static void _initEnv() {
        Context globalCtx = SmartCloudApplication.getCtx();
        int app_flags = 0;
        try {
            app_flags = globalCtx.getApplicationInfo().flags;
            isDebug = (app_flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reads the package info with flags 0; on NameNotFoundException, AppVersionName stays
            // null.
            PackageInfo pi = globalCtx.getPackageManager().getPackageInfo(globalCtx.getPackageName(), 0);
            AppVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        _applySdkEnv();
        SmartCloudTlog.logd(TAG, "isDebug=" + isDebug + ", AppVersionName=" + AppVersionName);
    }

    /**
     * The order matters. The security guard comes first because _applySdkEnv fetches app keys from
     * it, and the env comes before ACCS because SmartCloudAccs reads AccsEnv, the hosts and
     * AppKey. An exception skips every later step and is logged, not rethrown.
     */
    private static void _initSDK() {
        try {
            SmartCloudSecurityGuard.init();
            // 2nd library
            _initEnv();
            SmartCloudAccs.init();
            SmartCloudAgoo.init();
            // 以下只在主进程初始化
            if (SmartCloudApplication.isMainProcess()) {
                CrashApi.createInstanceEx(SmartCloudApplication.getApplication(), "CRASHSDK_APP_ID_PLACEHOLDER", true);
                SmartCloudWindVane.init();
                SmartCloudMtop.init();
                SmartCloudOrange.init();
                SmartCloudUT.init();
                SmartCloudLoginAuth.init();
                SmartCloudThirdLogin.getInstance().initEnv();
                SmartCloudThirdLogin.getInstance().initSDK(SmartCloudApplication.getCtx());
                SmartCloudShare.initShareConfig(SmartCloudApplication.getCtx());
            }
            SmartCloudTlog.logd(TAG, "SmartCloudSdk._initSdk succeed");
        } catch (Exception e) {
            e.printStackTrace();
            SmartCloudTlog.loge(TAG, "SmartCloudSdk._initSdk failed e=" + e.toString());
        }
    }

    public static void start() {
        _initSDK();
    }

    /**
     * Maps an env index to a log label; any other value gives an empty string.
     */
    private static String _envType(int e) {
        switch (e) {
            case 0:
                return "RELEASE";
            case 1:
                return "PREVIEW";
            case 2:
                return "DEBUG";
            default:
                break;
        }
        return "";
    }

}
