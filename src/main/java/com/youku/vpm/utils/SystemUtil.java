/*
 * Static helpers that read device and build facts for reporting: system properties, audio
 * decoders, debuggable flag, free memory, charging state, brightness and battery level. Two
 * results are cached in static fields after the first successful read. Each reader catches its own
 * failures and returns a fixed fallback instead of throwing.
 */
package com.youku.vpm.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.BatteryManager;
import android.provider.Settings;

import java.lang.reflect.Method;

public class SystemUtil {
    /**
     * -1 means not yet known, 1 debuggable, 0 not debuggable.
     */
    public static int sDebuggable = -1;

    /**
     * Stays null until the first decoder scan; volatile so other threads see the stored result,
     * though two early callers may each run the scan.
     */
    public static volatile String sDtsCodec = null;

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getStringByStringKey = clazz.getMethod("get", String.class, String.class);
            // Reaches the hidden SystemProperties.get through reflection; a missing class or
            // method, or any failure in the call, returns defaultValue.
            return (String) getStringByStringKey.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getDtsCodec() {
        if (sDtsCodec != null) {
            // The scan runs only once per process; an empty string is cached as well when no
            // matching decoder exists.
            return sDtsCodec;
        }

        int codecCount = MediaCodecList.getCodecCount();

        StringBuilder codecStr = new StringBuilder();
        for (int i = 0; i < codecCount; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();
            for (String type : types) {
                // Only decoders are listed, and only AC3, E-AC3 and DTS audio types match.
                if (type.contains("audio/ac3") || type.contains("audio/eac3") || type.contains("audio/dtshd")
                        || type.contains("audio/vnd.dts") || type.contains("audio/dts")) {
                    // Each match is written as "type:codecName," with a trailing comma after every
                    // entry.
                    codecStr.append(type);
                    codecStr.append(":");
                    codecStr.append(info.getName());
                    codecStr.append(",");
                }
            }
        }

        sDtsCodec = codecStr.toString();
        return sDtsCodec;
    }

    public static boolean isDebug(Context context) {
        // A null context or a failed lookup leaves the value at -1, so the check is tried again on
        // the next call and returns false meanwhile.
        if (sDebuggable == -1 && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                sDebuggable = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return sDebuggable == 1;
    }

    public static float getFreeMemory(Context context) {
        float freeRam = 0.0f;
        try {
            ActivityManager activityManager = (ActivityManager)
                    context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();

            if (activityManager != null) {
                activityManager.getMemoryInfo(outInfo);
                // availMem is in bytes and is converted to megabytes, so 2147483648 bytes gives
                // 2048.0; failure returns 0.
                freeRam = (outInfo.availMem / 1024.0f) / 1024.0f;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return freeRam;
    }

    public static boolean isCharging(Context context) {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver just returns the last sticky battery broadcast without
            // listening for new ones.
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            if (batteryStatus == null) {
                return false;
            }
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Only the CHARGING status counts; a full or not-charging battery returns false.
            return status == BatteryManager.BATTERY_STATUS_CHARGING;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static float getSystemBrightness(Context ctx) {
        float currentBrightness = -1.0f;
        try {
            int brightness = Settings.System.getInt(ctx.getContentResolver(), "screen_brightness", 255);
            // Scales the 0–255 setting to 0–1, so 128 gives about 0.502; a missing setting reads
            // as 255 and gives 1.0, and any failure gives -1.
            currentBrightness = brightness / 255f;
        } catch (Throwable e) {
            //ignore
        }

        return currentBrightness;
    }

    public static int getCapacity(Context context) {
        try {
            BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (mBatteryManager != null) {
                // Battery level as a percentage; 0 is returned when the service is missing or the
                // call fails.
                return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }
}
