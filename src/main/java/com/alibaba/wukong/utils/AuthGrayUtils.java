/*
 * Keeps boolean switches in preferences through PrefsTools: one global getDiff flag and a per-user
 * flag whose key is built from the user id. isUnitEnable keeps the first value it reads for each
 * key in sCache, while refreshUnitEnable writes only to preferences.
 */
package com.alibaba.wukong.utils;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.alibaba.wukong.auth.AuthService;

import java.util.concurrent.ConcurrentHashMap;

public class AuthGrayUtils {

    public static final String KEY_GET_DIFF_FIX = "getDiff_fix_enable";

    public static LongSparseArray<String> sUnitKeyCache = new LongSparseArray<String>();
    public static ConcurrentHashMap<String, Boolean> sCache = new ConcurrentHashMap<String, Boolean>();

    /**
     * Synchronized because LongSparseArray is not thread safe; id 42 gives the key
     * "42_enabled_unit".
     */
    public static synchronized String getUnitSpKey(long id) {
        String spKey = sUnitKeyCache.get(id);
        if (TextUtils.isEmpty(spKey)) {
            spKey = id + "_enabled_unit";
            sUnitKeyCache.put(id, spKey);
        }

        return spKey;
    }

    public static void refreshUnitEnable(long id, boolean enable) {
        if (id <= 0) {
            return;
        }

        String spKey = getUnitSpKey(id);
        PrefsTools.getInstance().setBoolean(spKey, enable);
    }

    public static void setGetDiffFixEnable(boolean enable) {
        PrefsTools.getInstance().setBoolean(KEY_GET_DIFF_FIX, enable);
    }

    public static boolean isGetDiffFixEnable() {
        return PrefsTools.getInstance().getBoolean(KEY_GET_DIFF_FIX, true);
    }

    /**
     * A non-positive open id counts as enabled, and so does a key that was never written, since
     * the default read is true. If PrefsTools has no context, the read yields false, and that
     * false is cached.
     */
    public static boolean isUnitEnable() {
        long uid = AuthService.getInstance().getOpenId();
        if (uid <= 0) {
            return true;
        }

        String spKey = getUnitSpKey(uid);
        Boolean enable = sCache.get(spKey);
        if (enable == null) {
            enable = PrefsTools.getInstance().getBoolean(spKey, true);
            // putIfAbsent keeps whichever value was cached first, so concurrent callers return the
            // same answer.
            Boolean old = sCache.putIfAbsent(spKey, enable);
            if (old != null) {
                enable = old;
            }
        }

        return enable.booleanValue();
    }
}
