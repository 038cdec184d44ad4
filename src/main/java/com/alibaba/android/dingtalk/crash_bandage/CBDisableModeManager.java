/*
 * Turns crash bandage off after too many repeated crashes. onSecondCrash counts calls in a rolling
 * 24-hour window that it persists through CBPreferenceUtils. Once the count reaches
 * CrashBandageContext's fallback threshold, it creates an empty marker file named after the
 * package's lastUpdateTime, and needDisable reports true while that marker exists. Because the
 * file name follows lastUpdateTime, installing an update makes needDisable miss the old marker and
 * delete it, which turns the feature back on. The handler hears true when a marker is created and
 * false when old markers are cleared.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class CBDisableModeManager {

    public static final String SP_KEY_CHOREOGRAPHER_EXCEPTION_COUNT = "choreographer_exception_count";

    public static final String SP_KEY_CHOREOGRAPHER_EXCEPTION_TIME = "choreographer_exception_time";

    public static void onSecondCrash(ExceptionHandler handler) {
        int threshold = CrashBandageContext.getFallbackThreshold();
        // A threshold of 0 turns off both the counting and the marker.
        if (0 == threshold) {
            return;
        }

        long exceptionTotal = CBPreferenceUtils.getLong(SP_KEY_CHOREOGRAPHER_EXCEPTION_COUNT);
        long lastExceptionTime = CBPreferenceUtils.getLong(SP_KEY_CHOREOGRAPHER_EXCEPTION_TIME);
        long currentTime = System.currentTimeMillis();
        // 24*60*60*1000 = 86,400,000 ms, which fits in an int; Math.abs also resets the count when
        // the clock has moved back by more than a day. With no stored time the read returns 0, so
        // the first call always resets.
        boolean over24H = Math.abs(currentTime - lastExceptionTime) > (24 * 60 * 60 * 1000);
        if (over24H) {
            // 重置异常次数，更新重置时间
            CBPreferenceUtils.setLong(SP_KEY_CHOREOGRAPHER_EXCEPTION_COUNT, 1);
            CBPreferenceUtils.setLong(SP_KEY_CHOREOGRAPHER_EXCEPTION_TIME, currentTime);
        } else {
            // The time is refreshed on each counted crash, so the window runs from the last one;
            // with threshold 3 the stored count goes 1, 2, 3, and the fourth call within the
            // window creates the marker.
            if (exceptionTotal < threshold) {
                // 统计异常次数，更新异常时间
                CBPreferenceUtils.setLong(SP_KEY_CHOREOGRAPHER_EXCEPTION_COUNT, exceptionTotal + 1);
                CBPreferenceUtils.setLong(SP_KEY_CHOREOGRAPHER_EXCEPTION_TIME, currentTime);
            } else {
                // 创建开启黑名单的标记文件
                Context context = CrashBandageContext.getContext();
                if (context == null) {
                    return;
                }

                File parentDir = context.getFilesDir();
                if (null == parentDir) {
                    return;
                }

                Long lastUpdateTime = getContextLastUpdateTime();
                if (lastUpdateTime == null) {
                    return;
                }

                // /data/user/xxx/files/$CrashBandageSafeDirName$/disable_crash_bandage/$lastUpdateTime$
                File disableFile = new File(parentDir, CrashBandageContext.getSafeDirName() + File.separator + "disable_crash_bandage" + File.separator + lastUpdateTime);
                // An existing marker is left alone, so the handler is not told true again for the
                // same install.
                if (!disableFile.exists()) {
                    try {
                        disableFile.getParentFile().mkdirs();
                        disableFile.createNewFile();

                        if (null != handler) {
                            handler.disableStateChange(true);
                        }
                    } catch (Throwable throwable) {
                        CBLog.log(throwable.getLocalizedMessage(), throwable);
                        throwable.printStackTrace();
                    }
                }
            }
        }
    }

    public static boolean needDisable(ExceptionHandler handler) {
        boolean ret = false;

        // Any missing piece (context, files dir or install time) makes it return true, so the
        // feature stays off when its state cannot be checked.
        Context context = CrashBandageContext.getContext();
        if (context == null) {
            ret = true;
            return ret;
        }

        File parentDir = context.getFilesDir();
        if (null == parentDir) {
            ret = true;
            return ret;
        }
        Long lastUpdateTime = getContextLastUpdateTime();
        if (lastUpdateTime == null) {
            ret = true;
            return ret;
        }

        File parentDisableDir = new File(parentDir, CrashBandageContext.getSafeDirName() + File.separator + "disable_crash_bandage");
        // /data/user/xxx/files/$CrashBandageSafeDirName$/disable_crash_bandage/$lastUpdateTime$
        File disableFile = new File(parentDir, CrashBandageContext.getSafeDirName() + File.separator + "disable_crash_bandage" + File.separator + lastUpdateTime);
        if (disableFile.exists()) {
            ret = true;
        } else {
            // delete other disable files
            if (parentDisableDir.isDirectory() && parentDisableDir.listFiles() != null) {
                if (null != handler) {
                    handler.disableStateChange(false);
                }

                File[] files = parentDisableDir.listFiles();
                for (File file : files) {
                    CBUtil.deleteFile(file.getAbsolutePath());
                }
            }
        }

        CBLog.log("needDisable = " + ret);
        return ret;
    }

    public static Long getContextLastUpdateTime() {
        Long lastUpdateTime = null;
        try {
            Context context = CrashBandageContext.getContext();
            if (context == null) {
                return lastUpdateTime;
            }
            // Returns the boxed lastUpdateTime of this package, or null when there is no context
            // or the package lookup throws.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (Exception e) {
            CBLog.log(e.getLocalizedMessage(), e);
            e.printStackTrace();
        }
        return lastUpdateTime;
    }
}
