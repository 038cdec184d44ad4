/*
 * Stores skin configuration as raw strings in a thread-safe map and caches the colors parsed from
 * them. getColor checks the cache first, then parses the stored string. A successful parse is
 * cached only when it differs from the caller's default. Any reset of the strings also drops the
 * color cache, so stale colors are not served.
 */
package com.alibaba.android.dingtalkui.skin;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DtSkinConfig {

    public ConcurrentHashMap<String, String> mConfigMaps;
    /**
     * Parsed-color cache keyed the same way as mConfigMaps.
     */
    public ConcurrentHashMap<String, Integer> mSkinColors;

    public DtSkinConfig() {
        mConfigMaps = new ConcurrentHashMap<>();
        mSkinColors = new ConcurrentHashMap<>();
    }

    public void clear() {
        mConfigMaps.clear();
        mSkinColors.clear();
    }

    public void resetSkinConfigs(Map<String, String> configMaps) {
        if(configMaps == null) {
            mConfigMaps.clear();
        }else{
            // Merges over existing entries rather than replacing them. DtSkin's builder calls
            // clear first to get a full replacement.
            mConfigMaps.putAll(configMaps);
        }
        mSkinColors.clear();
    }

    public int getColor(String key, int defaultColor) {
        Integer color = mSkinColors.get(key);
        if(color == null) {
            String encodeColor = mConfigMaps.get(key);
            int parsedColor = parseColor(encodeColor, defaultColor);
            // A value that fails to parse, or that happens to equal the default, is not cached and
            // is parsed again on every call.
            if(parsedColor != defaultColor) {
                mSkinColors.put(key, parsedColor);
            }
            return parsedColor;
        }
        return color;
    }

    public String getConfig(String key) {
        return mConfigMaps.get(key);
    }

    public final int parseColor(String color, int defaultColor) {
        if(TextUtils.isEmpty(color)) {
            return defaultColor;
        }

        // Normalizes to the # form that Color.parseColor expects. "0xFF3296FA" becomes "#FF3296FA"
        // and "3296FA" becomes "#3296FA". A string the parser rejects, such as "#zz", makes
        // Color.parseColor throw, and the default is returned.
        if (color.startsWith("0x") || color.startsWith("0X")) {
            color = "#" + color.substring(2);
        } else if (!color.startsWith("#")) {
            color = "#" + color;
        }

        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

}
