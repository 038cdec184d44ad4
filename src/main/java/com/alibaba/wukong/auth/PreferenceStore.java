package com.alibaba.wukong.auth;

import com.alibaba.wukong.utils.PrefsTools;

/**
 * The SDK's stored values, in the default preferences (PrefsTools).
 */
public class PreferenceStore {
    public static final PreferenceStore sInstance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return sInstance;
    }

    /** The stored value, or "" when there is none. */
    public String getString(String key) {
        return PrefsTools.getInstance().getString(key, "");
    }

    public void putString(String key, String value) {
        PrefsTools.getInstance().setString(key, value);
    }

    public String getTempTokenInfo(String key) {
        return PrefsTools.getInstance().getTempTokenInfo(key);
    }

    public void clearTempTokenInfo() {
        PrefsTools.getInstance().clearTempTokenInfo();
    }
}
