/*
 * Reads device state: available memory, battery charging status and level, and system properties
 * through reflection, plus checks of the OS and the app key. The memory and battery queries catch
 * any throwable, print it and return a neutral value (0, null or false), so callers cannot tell a
 * failed query from a real low or negative reading.
 */
package com.youku.playerservice.axp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

import base.core.device.os.HarmonyChecker;
import base.core.global.app.info.AppKeyProvider;

public class SystemUtil {

    /**
     * Returns available memory in megabytes by dividing availMem bytes by 1024 twice; for example
     * 2147483648 bytes gives 2048.0. It stays 0 if the activity service is missing or the call
     * throws.
     */
    public static float getFreeMemory(Context context) {
        float freeMemory = 0f;
        try {
            Context appContext = context.getApplicationContext();
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(outInfo);
                freeMemory = ((float) outInfo.availMem) / 1024 / 1024; // mega bytes
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return freeMemory;
    }

    /**
     * Same lookup as getFreeMemory but returns the whole MemoryInfo, in bytes; null means the
     * service was absent or the call failed, so callers must null-check it.
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(outInfo);
                return outInfo;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }



    public static boolean isCharging(Context context) {
        try {
            // Registering a null receiver for the sticky battery-changed broadcast only returns
            // its last intent without subscribing, so there is nothing to unregister afterwards.
            final Intent batteryStatusIntent = context.registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if(batteryStatusIntent != null){
                int status = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS,BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Only the charging status counts; full, discharging, not-charging and unknown
                // statuses all return false, as does a missing intent.
                return status == BatteryManager.BATTERY_STATUS_CHARGING;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getCapacity(Context context) {
        try {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (manager != null) {
                // Battery level as a percentage; 0 on failure is indistinguishable from a real
                // empty reading.
                return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取系统属性
     *
     * @param property     属性key
     * @param defaultValue 默认值
     * @return 属性value
     */
    public static String getSystemProperty(String property, String defaultValue) {
        String ret = defaultValue;
        try {
            // SystemProperties is not public API, so it is reached by reflection; any lookup,
            // invocation or cast failure leaves ret at the default.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            // The get method is static, so the receiver passed to invoke is ignored.
            Object object = method.invoke(clazz, new Object[]{property, defaultValue});
            ret = (String) object;
        } catch (Exception ignore) {
        }
        return ret;
    }


    public static boolean isHarmonyOS() {
        return HarmonyChecker.isHarmonyOS();
    }

    /**
     *  判断是否为 优酷鸿蒙app
     * */
    public static boolean isYoukuHarmonyApp(){
        String appKey = AppKeyProvider.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        // Any non-empty app key containing the lowercase substring harmony counts; the check is
        // case-sensitive.
        return appKey.contains("harmony");
    }
}
