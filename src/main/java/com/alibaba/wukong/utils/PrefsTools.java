/*
 * Singleton wrapper around the default SharedPreferences. init must supply a Context before any
 * read or write; until then setters do nothing and getters return fixed fallbacks instead of the
 * caller's default. Preferences are loaded lazily into mDefaultPrefs, and writes go through apply.
 * The temp token helpers read mDefaultPrefs directly, so they see nothing until another getter or
 * setter has loaded it.
 */
package com.alibaba.wukong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.wukong.auth.SecretCodec;

public class PrefsTools {

    public static PrefsTools sInstance;
    public Context mContext;
    public SharedPreferences mDefaultPrefs = null;

    private PrefsTools() {
    }

    public synchronized static PrefsTools getInstance() {
        if (null == sInstance) {
            sInstance = new PrefsTools();
        }
        return sInstance;
    }

    /**
     * Only stores the context; preferences load on the next getter or setter call.
     */
    public void init(Context context) {
        mContext = context;
    }

    public SharedPreferences getDefaultPreferences() {
        // Without a context, the cached instance is dropped too, and null is returned.
        if (mContext == null) {
            mDefaultPrefs = null;
            return mDefaultPrefs;
        }
        if (mDefaultPrefs != null) {
            return mDefaultPrefs;
        }
        mDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return mDefaultPrefs;
    }

    public void setInt(String key, int value) {
        if (getDefaultPreferences() == null) {
            return;
        }
        SharedPreferences.Editor editor =  getDefaultPreferences().edit();
        editor.putInt(key, value);
        apply(editor);
    }

    public int getInt(String key, int def) {
        SharedPreferences prefs = getDefaultPreferences();
        if (prefs == null) {
            // Returns 0, not def, when preferences are unavailable; getLong, getBoolean and
            // getString likewise return 0, false and the empty string.
            return 0;
        }
        return prefs.getInt(key, def);
    }

    public void setLong(String key, long value) {
        SharedPreferences prefs = getDefaultPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        apply(editor);
    }

    public long getLong(String key, long def) {
        SharedPreferences prefs = getDefaultPreferences();
        if (prefs == null) {
            return 0;
        }
        return prefs.getLong(key, def);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences prefs = getDefaultPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        apply(editor);
    }

    public boolean getBoolean(String key, boolean def) {
        SharedPreferences prefs = getDefaultPreferences();
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean(key, def);
    }

    public void setString(String key, String value) {
        // Empty keys and null values are ignored, so this method cannot store a null string.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences prefs = getDefaultPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        apply(editor);
    }

    public String getString(String key, String def) {
        SharedPreferences prefs = getDefaultPreferences();
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, def);
    }

    /**
     * All setters commit through here; apply updates memory at once, writes to disk in the
     * background and reports no result.
     */
    public void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * 临时token相关信息
     */
    public String getTempTokenInfo(String key) {
        // Checks the cached field instead of calling getDefaultPreferences, so it returns null
        // until some other call has loaded the preferences.
        if (mDefaultPrefs == null) {
            return null;
        }

        String tempToken = null;
        try {
            // Any exception thrown while reading or decoding yields null.
            tempToken = SecretCodec.decode(mDefaultPrefs.getString(key, null));
        } catch (Exception e) {
            return null;
        }

        return tempToken;
    }

    public void clearTempTokenInfo() {
        if (mDefaultPrefs == null) {
            return;
        }

        try {
            SharedPreferences.Editor editor = mDefaultPrefs.edit();
            // Removes only these two keys; any exception is swallowed.
            editor.remove("tempToken");
            editor.remove("kickMsg");
            editor.apply();
        } catch (Exception e) {
        }
    }

}
