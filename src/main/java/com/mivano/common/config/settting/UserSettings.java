/*
 * Keeps per-user settings in the yunpan_user.sp preferences file. The generic typed getters and
 * putters prefix every key with the current user id through getSpKey. The named feature accessors
 * below build their keys from constants, some with a caller suffix, and then pass them to those
 * generic methods. Puts use apply, so they return before the disk write finishes.
 */
package com.mivano.common.config.settting;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.mivano.common.util.AppInfoUtil;
import com.mivano.databox.library.AppContext;

import java.util.Set;

public class UserSettings {

    public static final String SHARED_PREFERENCES_NAME = "yunpan_user.sp";

    /**
     * Uses the application-wide context from AppContext instead of a caller's Context, so callers
     * pass no Context.
     */
    public static SharedPreferences getPrefs() {
        return AppContext.get().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
    @NonNull
    public static String getSpKey(@NonNull String key) {
        // Example: user id "42" and key "pref_key_share_launch_index" give
        // "42_pref_key_share_launch_index"; after a user switch, the same key reads that user's
        // separate entry.
        return AppInfoUtil.getUserId() + "_" + key;
    }
    public static boolean getBooleanValue(String key, boolean defaultValue){
        return getPrefs().getBoolean(getSpKey(key), defaultValue);
    }

    public static void putBooleanValue(String key, boolean value){
        getPrefs().edit().putBoolean(getSpKey(key), value).apply();
    }

    public static int getIntValue(String key, int defaultValue){
        return getPrefs().getInt(getSpKey(key), defaultValue);
    }

    public static void putIntValue(String key, int value){
        getPrefs().edit().putInt(getSpKey(key), value).apply();
    }

    public static long getLongValue(String key, long defaultValue){
        return getPrefs().getLong(getSpKey(key), defaultValue);
    }

    /**
     * The value is a boxed Long that is unboxed for putLong, so passing null throws
     * NullPointerException.
     */
    public static void putLongValue(String key, Long value){
        getPrefs().edit().putLong(getSpKey(key), value).apply();
    }
    public static String getStringValue(String key, String defaultValue){
        return getPrefs().getString(getSpKey(key), defaultValue);
    }

    public static void putStringValue(String key, String value){
        getPrefs().edit().putString(getSpKey(key), value).apply();
    }

    /**
     * The default set is returned as is when the key is absent.
     */
    public static Set<String> getStringSetValue(String key, Set<String> defaultValues){
        return getPrefs().getStringSet(getSpKey(key), defaultValues);
    }

    public static void putStringSetValue(String key, Set<String> values){
        getPrefs().edit().putStringSet(getSpKey(key), values).apply();
    }



    public static final String PREF_KEY_SHARE_LAST_VALID_DATE_SELECTION = "pref_key_share_last_valid_date_selection";

    /**
     * Returns defaultValue if this user never saved a selection.
     */
    public static int getShareLastValidDateSection(int defaultValue) {
        return getIntValue(PREF_KEY_SHARE_LAST_VALID_DATE_SELECTION, defaultValue);
    }

    public static void saveShareLastValidDateSection(int value) {
        putIntValue(PREF_KEY_SHARE_LAST_VALID_DATE_SELECTION, value);
    }



    public static final String PREF_KEY_HOME_VISIBLE_CONTEXT = "pref_key_home_visible_";

    public static final String PREF_KEY_HOME_VISIBLE_CONTEXT_TIME = "pref_key_home_visible_time_";

    public static boolean getHomeVisibleContext(String key){
        // Defaults to true, so a section counts as visible until false is saved for it; key
        // "files" reads "<userId>_pref_key_home_visible_files".
        return getBooleanValue(PREF_KEY_HOME_VISIBLE_CONTEXT + key, true);
    }

    public static void saveHomeVisibleContext(String key, Boolean value){
        putBooleanValue(PREF_KEY_HOME_VISIBLE_CONTEXT + key, value);
    }

    public static long getHomeVisibleContextTime(String key){
        // Returns 0 when no time was ever saved for this section.
        return getLongValue(PREF_KEY_HOME_VISIBLE_CONTEXT_TIME + key, 0);
    }

    public static void saveHomeVisibleContextTime(String key, long value){
        putLongValue(PREF_KEY_HOME_VISIBLE_CONTEXT_TIME + key, value);
    }




    public static final String PREF_KEY_SHARE_LAUNCH_INDEX = "pref_key_share_launch_index";

    public static int getShareLastLaunchIndex(int defaultValue) {
        return getIntValue(PREF_KEY_SHARE_LAUNCH_INDEX, defaultValue);
    }

    public static void saveShareLastLaunchIndex(int value) {
        putIntValue(PREF_KEY_SHARE_LAUNCH_INDEX, value);
    }


    /**
     * 上次进入new标志的时间
     */
    public static final String PREF_KEY_SHARE_LAUNCH_NEW_MARK_TIME = "pref_key_share_launch_new_mark_time";

    /**
     * Stored as an int, unlike the long home visibility times.
     */
    public static int getShareLastLaunchNewMarkTime(int defaultValue) {
        return getIntValue(PREF_KEY_SHARE_LAUNCH_NEW_MARK_TIME, defaultValue);
    }

    public static void saveShareLastLaunchNewMarkTime(int value) {
        putIntValue(PREF_KEY_SHARE_LAUNCH_NEW_MARK_TIME, value);
    }

    //工具栏设置是否需要分行展示
    public static final String PREF_KEY_IS_TOOLBAR_MULTI_LINE = "pref_key_is_toolbar_multi_line";

    public static boolean getIsToolbarMultiLine() {
        // Defaults to true when nothing is stored under this user's key.
        return getBooleanValue(PREF_KEY_IS_TOOLBAR_MULTI_LINE, true);
    }

    public static final String PREF_KEY_IS_TOOLBAR_DOT_MARK_CLICK = "pref_key_is_toolbar_dot_mark_click";

    public static boolean getIsToolbarDotMarkClick(String feature) {
        // One flag per feature, with the key built as the constant plus the feature name; it
        // defaults to false until saveIsToolbarDotMarkClick stores true.
        return getBooleanValue(PREF_KEY_IS_TOOLBAR_DOT_MARK_CLICK + feature, false);
    }

    public static void saveIsToolbarDotMarkClick(String feature, boolean value) {
        putBooleanValue(PREF_KEY_IS_TOOLBAR_DOT_MARK_CLICK + feature, value);
    }


}
