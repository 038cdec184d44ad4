/*
 * Small static helpers for the multiscreen code. They parse a command index from a command string,
 * build random digit strings, read Android system properties through reflection, URL-encode in
 * UTF-8, and store NFC device names. The NFC helpers share one SharedPrefHelper store named
 * "nfc_device", version 1, keyed by the caller's key.
 */
package com.youku.multiscreen;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Random;

public class CloudCastUtils {
    /**
     * Drops the first character and parses the rest, so "s12" gives 12. Null, "" or non-digit text
     * gives -1. A one-character string leaves "", which passes isDigitsOnly but makes parseInt
     * throw, and the catch turns that into -1 too.
     */
    public static int parseCmdIndex(String cmdString) {
        try {
            if (!TextUtils.isEmpty(cmdString)) {
                // cmd + index
                String indexString = cmdString.substring(1);

                if (TextUtils.isDigitsOnly(indexString)) {
                    return Integer.parseInt(indexString);
                }
            }
        } catch (Exception e) {
            LogEx.e("CloudCastUtils", e.toString());
        }
        return -1;
    }

    /**
     * Each character is an independent digit from 0 to 9, so leading zeros can occur (for example
     * "0421"). A length of 0 gives "".
     */
    public static String randomDigits(int length) {
        Random random = new Random();
        StringBuilder user = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            user.append(random.nextInt(10));
        }
        return user.toString();
    }

    /**
     * SystemProperties.get(String, String) is static, so the object passed to invoke is ignored.
     * Any reflection failure returns defaultValue, and the result is logged either way.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value;

        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String)(get.invoke(c, new Object[] {key, defaultValue}));
        } catch (Exception e) {
            value = defaultValue;
            LogEx.v("CloudCastUtils", "getSystemProperty failed");
        }

        LogEx.v("CloudCastUtils", "getSystemProperty,key:" + key
                        + ",value:" + value + ",default:" + defaultValue);

        return value;
    }

    /**
     * Null or empty input gives "". Otherwise the form encoding is used, so "a b&c" becomes
     * "a+b%26c". If encoding throws, the input comes back unchanged.
     */
    public static String urlEncode(String strVal) {
        if (strVal == null || "".equals(strVal)) {
            return "";
        } else {
            try {
                return URLEncoder.encode(strVal, "UTF-8");
            } catch (UnsupportedEncodingException | NullPointerException e) {
                e.printStackTrace();
                return strVal;
            }
        }

    }

    /**
     * True only when both arguments are non-empty and the stored name for key equals deviceName.
     */
    public static boolean isNfcDeviceSaved(String key, String deviceName) {
        try {
            if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(key)) {
                SharedPrefHelper helper = new SharedPrefHelper("nfc_device", 1);
                return deviceName.equals(helper.getString(key, ""));
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void removeNfcDevice(String key) {
        new SharedPrefHelper("nfc_device", 1).startEdit().remove(key).apply2();
    }

    public static void saveNfcDevice(String key, String deviceName) {
        new SharedPrefHelper("nfc_device", 1).startEdit().putString(key, deviceName).apply2();
    }
}
