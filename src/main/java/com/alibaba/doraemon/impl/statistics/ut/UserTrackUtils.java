package com.alibaba.doraemon.impl.statistics.ut;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of DoraemonUT: the event arguments it sends, and spm values ("a.b.c.d").
 */
public class UserTrackUtils {
    private static final String UT_MAP = "ut-map";

    /** A map with a null key cannot be sent. */
    public static boolean isArgsInvalid(Map<String, String> args) {
        return args != null && args.containsKey(null);
    }

    /** The bundle's ut-map entry, its values URL-encoded; null when it has none. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> convertToUrlEncodedMap(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable utMap = bundle.getSerializable(UT_MAP);
        if (!(utMap instanceof Map)) {
            return null;
        }
        return convertToUrlEncodedMap((Map<String, String>) utMap);
    }

    /** A copy of the map with its values URL-encoded (UTF-8). */
    public static Map<String, String> convertToUrlEncodedMap(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always there
                }
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    /** a.b of the given spm (its first two parts) with c and d added; "" when it has no a.b. */
    public static String getSpmABCDWithSpmCD(String spm, String spmC, String spmD) {
        String ab = getSpmAB(spm);
        if (TextUtils.isEmpty(ab)) {
            return "";
        }
        return ab + "." + spmC + "." + spmD;
    }

    /** a.b of the given spm with c added; "" when it has no a.b. */
    public static String getSpmABCWithSpmC(String spm, String spmC) {
        String ab = getSpmAB(spm);
        if (TextUtils.isEmpty(ab)) {
            return "";
        }
        return ab + "." + spmC;
    }

    private static String getSpmAB(String spm) {
        if (TextUtils.isEmpty(spm)) {
            return null;
        }
        String[] parts = spm.split("\\.");
        if (parts.length < 2 || TextUtils.isEmpty(parts[0]) || TextUtils.isEmpty(parts[1])) {
            return null;
        }
        return parts[0] + "." + parts[1];
    }
}
