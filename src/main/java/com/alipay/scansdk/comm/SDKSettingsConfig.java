/*
 * Reads and writes string settings in one private SharedPreferences file, through the context held
 * by HostApplication. get and save both throw IllegalArgumentException when that context has not
 * been attached; other failures are logged and swallowed.
 */
package com.alipay.scansdk.comm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.scansdk.config.ProductConfig;

/**
 * <p>
 * SDK Settings Config
 */

public class SDKSettingsConfig {

    public static final String TAG = "SDKSettingsConfig";

    public static final String SDK_PRODUCT_ID = ProductConfig.SDK_PRODUCT_ID;
    public static final String SDK_VERSION = "1.0.0";
    public static final String SDK_PRODUCT_SCENE = "alipay_scan_sdk";

    public static final String RPC_OPERATION_TYPE = "alipay.mobilecodec.consultRoute.json";


    /**
     * Changing this name points both methods at a new, empty file, so stored values such as the
     * client id would no longer be found.
     */
    public final static String CONFIG_FILE_NAME = "alipay_scan_sdk_230512";
    public final static String KEY_CLIENT_ID = "client_id";
    public final static String KEY_UTDID = "utdid";
    public final static String KEY_CACHES_REGEX = "caches_regex";
    public final static String KEY_CACHES_EXPIRE_TIME = "caches_expire_time";


    public static String get(String key) {
        if (null == HostApplication.getInstance()) {
            throw new IllegalArgumentException("HostApplication is not Init");
        }
        // Stays null for an empty key, a missing entry or a failed read, so callers must treat
        // null as "not stored".
        String val = null;
        try {
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences sp = HostApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
                if (null != sp) {
                    val = sp.getString(key, null);
                }
            }
        } catch (Throwable e) {
            AlipayScanSdkLogger.e(TAG, "get error:" + e.getMessage());
        }
        return val;
    }

    public static void save(String key, String value) {
        if (null == HostApplication.getInstance()) {
            throw new IllegalArgumentException("HostApplication is not Init");
        }
        // An empty key is ignored without any error.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences sp = HostApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
            if (null != sp) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                // apply updates memory at once and writes to disk asynchronously, so a later get
                // in the same process sees the value even before it reaches disk.
                editor.apply();
            }
        } catch (Throwable e) {
            AlipayScanSdkLogger.e(TAG, "save error:" + e.getMessage());
        }
    }
}
