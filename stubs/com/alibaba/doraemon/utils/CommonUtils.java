// Stand-in for the doraemon common helpers, which Maven Central doesn't serve: string joining,
// stack traces, thread checks, JSON maps and time stamps for the log.
package com.alibaba.doraemon.utils;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class CommonUtils {

    public static String getAppendString(Object... parts) {
        return StringUtils.getAppendString(parts);
    }

    public static String getStackMsg(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static void printStackTrace(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void throwExceptionIfInMainThread() {
        if (isMainThread()) {
            throw new RuntimeException("can not be called in main thread");
        }
    }

    /**
     * Throws only outside release mode; in release mode a main-thread call is let through.
     */
    public static void throwExceptionIfInMainThreadNoneRelease() {
        if (Doraemon.getRunningMode() != Doraemon.MODE_RELEASE) {
            throwExceptionIfInMainThread();
        }
    }

    public static void throwExceptionNotMainThread() {
        if (!isMainThread()) {
            throw new RuntimeException("must be called in main thread");
        }
    }

    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static Map<String, String> json2Map(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Log.e("CommonUtils", "json2Map: " + e.getMessage());
        }
        return map;
    }

    public static String map2JSONString(Map<String, String> map) {
        if (map == null) {
            return "{}";
        }
        return new JSONObject(map).toString();
    }

    public static String getDateWithMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
