/*
 * Keeps one SharedPreferences wrapper per file name and stores or reads single values by the
 * runtime type of the value passed. The public getInstance always opens the private "SDTRANSFER"
 * file, so SdTransferPlugin.appContext must be set before its first call.
 */
package com.mivano.databox.transfer.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class SPUtils {
    private static final String SPNAME = "SDTRANSFER";

    private SharedPreferences sp;

    /**
     * Keyed by file name and never emptied, so each name keeps the same wrapper for the life of
     * the process.
     */
    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();

    public static SPUtils getInstance() {
        return getInstance(SPNAME, Context.MODE_PRIVATE);
    }

    private static SPUtils getInstance(String spName, int mode) {
        if (TextUtils.isEmpty(spName)) {
            spName = "spUtils";
        }
        SPUtils spUtils = SP_UTILS_MAP.
                get(spName);
        if (spUtils == null) {
            // The second lookup inside the lock stops two threads that both missed the first check
            // from creating separate wrappers for one name.
            synchronized (SPUtils.class) {
                spUtils = SP_UTILS_MAP.get(spName);
                if (spUtils == null) {
                    spUtils = new SPUtils(spName, mode);
                    SP_UTILS_MAP.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    private SPUtils(String spName, int mode) {
        sp = SdTransferPlugin.appContext.getSharedPreferences(spName, mode);
    }

    public void setParam(String key, Object object) {

        // The store type follows the value's simple class name. For example, setParam("count", 5)
        // autoboxes to Integer and goes to putInt. A Double or other type matches no case, so an
        // empty edit is applied, and a null value throws here.
        String type = object.getClass().getSimpleName();
        SharedPreferences.Editor editor = sp.edit();

        switch (type) {
            case "String":
                editor.putString(key, (String) object);
                break;
            case "Integer":
                editor.putInt(key, (Integer) object);
                break;
            case "Boolean":
                editor.putBoolean(key, (Boolean) object);
                break;
            case "Float":
                editor.putFloat(key, (Float) object);
                break;
            case "Long":
                editor.putLong(key, (Long) object);
                break;
        }
        editor.apply();
    }

    public Object getParam(String key,
                           Object object) {
        // The default value also chooses the type. getParam("count", 0) reads an int and returns 0
        // when the key is absent, while an unsupported default type returns null.
        String type = object.getClass().getSimpleName();
        switch (type) {
            case "String":
                return sp.getString(key, (String) object);
            case "Integer":
                return sp
                        .getInt(key, (Integer) object);
            case "Boolean":
                return sp
                        .getBoolean(key, (Boolean) object);
            case "Float":
                return sp
                        .getFloat(key, (Float) object);
            case "Long":
                return sp
                        .getLong(key, (Long) object);
        }
        return null;
    }

    public void clearAll() {
        sp.edit().clear().apply();
    }

    public void clear(String key) {
        sp.edit().remove(key).apply();
    }
}
