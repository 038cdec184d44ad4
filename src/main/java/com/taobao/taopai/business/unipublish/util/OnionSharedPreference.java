/*
 * Stores strings and JSON-encoded lists in one private SharedPreferences file named by
 * ONION_DEFAULT_FILE. Lists go through fastjson: putList serializes the list to a JSON string, and
 * getList parses it back into the requested element class. Lists and plain strings share the same
 * key space.
 */
package com.taobao.taopai.business.unipublish.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

@Deprecated
public class OnionSharedPreference {

    public static final String ONION_DEFAULT_FILE = "onion_preference";

    private static SharedPreferences.Editor getDefaultEditor(Context context) {
        return OnionSharedPreference.getDefaultPreference(context).edit();
    }

    private static SharedPreferences getDefaultPreference(Context context) {
        return OnionSharedPreference.getSharedPreference(context, ONION_DEFAULT_FILE);
    }

    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        String result = OnionSharedPreference.getString(context, key, null);
        // An absent key returns null rather than an empty list.
        if (result == null) {
            return null;
        }
        return JSON.parseArray(result, clazz);
    }

    private static SharedPreferences getSharedPreference(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return OnionSharedPreference.getDefaultPreference(context).getString(key, defaultValue);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        String result = JSON.toJSONString(list);
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value, but the write can be lost if the process dies first.
        OnionSharedPreference.getDefaultEditor(context).putString(key, result).apply();
    }

    public static void putString(Context context, String key, String value) {
        OnionSharedPreference.getDefaultEditor(context).putString(key, value).apply();
    }
}
