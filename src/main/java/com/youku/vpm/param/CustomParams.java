/*
 * Parses a delimited key/value string into a HashMap and offers typed lookups that fall back to a
 * default. The one-argument constructor uses ';' between pairs and '=' within a pair.
 */
package com.youku.vpm.param;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomParams implements IParams<String, String> {

    public Map<String, String> mStringMap = new HashMap<>();

    public CustomParams(String str) {
        this(str, ";", "=");
    }

    /**
     * Both separators go to String.split as regular expressions, so characters such as '|' or '.'
     * need escaping. An empty string or separator throws IllegalArgumentException.
     */
    public CustomParams(String str, String separator1, String separator2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(separator1) || TextUtils.isEmpty(separator2)) {
            throw new IllegalArgumentException("params is null");
        }
        String[] array = str.split(separator1);
        for (String item : array) {
            // Pairs without separator2 are dropped. When a key repeats, the last value wins.
            String[] itemArray = item.split(separator2, 2);
            if (itemArray.length == 2) {
                mStringMap.put(itemArray[0], itemArray[1]);
            }
        }
    }

    @Override
    public Map<String, String> getData() {
        return mStringMap;
    }

    @Override
    public String getString() {
        return mStringMap.toString();
    }

    @Override
    public String getValue(String key, String defaultValue) {
        // Only null triggers the default, so a stored empty string is returned as is.
        String value = mStringMap.get(key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public double getValue(String key, double defaultValue) {
        String value = mStringMap.get(key);
        // A missing, empty or unparseable value gives defaultValue; for example "1.5" returns 1.5
        // and "abc" returns the default.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    public int getValue(String key, int defaultValue) {
        String value = mStringMap.get(key);
        // isDigitsOnly rejects a sign, so negative numbers return defaultValue; digits beyond int
        // range also return defaultValue.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        return defaultValue;
    }

    @Override
    public void putAll(IParams params) {
        // Keys from the other params overwrite keys already held here.
        mStringMap.putAll(params.getData());
    }

}
