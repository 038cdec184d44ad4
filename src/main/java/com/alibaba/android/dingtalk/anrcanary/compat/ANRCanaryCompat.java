/*
 * Guards a native call that works around a stack-trace abort on Android 8.0 to 12, and also wraps
 * a one-time reflection unseal. fixGetStacktraceAbort checks the API level and a one-shot flag,
 * loads the native library, writes a marker file in the cache folder, runs the native call and
 * deletes the marker afterwards. If the process never returns from the native call, the marker
 * stays on disk, so a later process's call finds it and returns FALLBACK without retrying. Each
 * step that can fail maps to its own FixGetStacktraceAbortResult.Type.
 */
package com.alibaba.android.dingtalk.anrcanary.compat;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.dingtalk.anrcanary.compat.log.CompatLog;
import com.alibaba.android.dingtalk.anrcanary.compat.reflection.FreeReflection;
import com.alibaba.android.dingtalk.anrcanary.compat.reflection.FreeReflectionResult;

import java.io.File;

@SuppressWarnings("unused")
public class ANRCanaryCompat {
    public static final String FALLBACK_FILE_NAME = "anr_canary_fallback_";

    /**
     * One-shot guards for the two entry points; each is set before the work starts, so a later
     * call returns REPEAT even if the first attempt failed.
     */
    public static boolean sHadExeFreeReflection = false;
    public static boolean sHadFixGetStacktraceAbort = false;

    /**
     * Set by fixGetStacktraceAbort and read by onAbortOccur; null means abort reports are dropped.
     */
    public static IAbortOccurCallback sAbortOccurCallback;

    public static final String COMPAT_SO_LIB_NAME = "anrcanarycompat";

    /**
     * Codes fixGetStacktraceNative may return; the switch in fixGetStacktraceAbort maps them to
     * result types, and any other value becomes UNKNOWN.
     */
    public static final int NATIVE_RESULT_SUCCESS = 0;
    public static final int NATIVE_RESULT_OPEN_LIB_FAIL = 1;
    public static final int NATIVE_RESULT_FIND_SYM_FAIL = 2;

    /**
     * 反射解封印，解除隐藏限制
     *
     * @param context 当前进程的 Context
     * @return 结果
     */
    public static FreeReflectionResult freeReflection(Context context) {
        // A second call never unseals again, whatever the first call returned.
        if (sHadExeFreeReflection) {
            return FreeReflectionResult.REPEAT;
        }
        sHadExeFreeReflection = true;
        return FreeReflection.unseal(context);
    }

    /**
     * 修复 Android8.0 ~ Android12.0 上 GetStackTrace 导致的 abort 问题
     *
     * @param context            当前进程的 Context
     * @param abortOccurCallback if occur abort, will call this callback
     * @param libLoader          load library
     * @return 结果
     */
    public static FixGetStacktraceAbortResult fixGetStacktraceAbort(Context context, IAbortOccurCallback abortOccurCallback,
                                                                    ILibLoader libLoader) {
        FixGetStacktraceAbortResult result;
        int v = Build.VERSION.SDK_INT;
        // Only API 26 (O) through 31 (S) inclusive are handled; for example SDK 32 returns
        // NEED_NOT_FIX with message "VERSION=32".
        if (v < Build.VERSION_CODES.O || v > Build.VERSION_CODES.S) {
            return new FixGetStacktraceAbortResult(
                    FixGetStacktraceAbortResult.Type.NEED_NOT_FIX, "VERSION=" + v);
        }
        // Stored before the REPEAT check, so a repeated call still replaces the callback.
        sAbortOccurCallback = abortOccurCallback;
        if (sHadFixGetStacktraceAbort) {
            result = new FixGetStacktraceAbortResult(FixGetStacktraceAbortResult.Type.REPEAT);
            return result;
        }
        sHadFixGetStacktraceAbort = true;

        File fallbackFile = getFallbackFile(context);
        // A marker left by an earlier process means a native call there never came back, so the
        // native step is skipped for good until the file is removed.
        if (isFallback(fallbackFile)) {
            result = new FixGetStacktraceAbortResult(FixGetStacktraceAbortResult.Type.FALLBACK);
            return result;
        }
        try {
            // A caller-supplied loader takes precedence; without one the library is loaded with
            // System.loadLibrary. A load failure returns LOAD_FAIL before any marker is written.
            if (libLoader != null) {
                libLoader.loadLibrary(COMPAT_SO_LIB_NAME);
            } else {
                System.loadLibrary(COMPAT_SO_LIB_NAME);
            }
        } catch (Throwable t) {
            result = new FixGetStacktraceAbortResult(
                    FixGetStacktraceAbortResult.Type.LOAD_FAIL, t.getLocalizedMessage(), t);
            return result;
        }
        // The marker must exist before the native call so that a crash inside it leaves evidence;
        // if it cannot be created, the native call is not attempted at all.
        boolean markFallbackSuccess = markFallback(context, fallbackFile);
        CompatLog.log("markFallback, success=" + markFallbackSuccess);
        if (!markFallbackSuccess) {
            result = new FixGetStacktraceAbortResult(
                    FixGetStacktraceAbortResult.Type.MARK_FALLBACK_FAIL);
            return result;
        }
        // The native side gets one flag telling API 31 apart from 26 to 30.
        boolean isS = (v == Build.VERSION_CODES.S);
        try {
            int ret = fixGetStacktraceNative(isS);
            // The marker is removed before ret is examined; if removal fails, the native result is
            // discarded so the marker problem is reported instead.
            boolean clearFallbackSuccess = clearFallback(fallbackFile);
            CompatLog.log("clearFallback, success=" + clearFallbackSuccess);
            if (!clearFallbackSuccess) {
                result = new FixGetStacktraceAbortResult(
                        FixGetStacktraceAbortResult.Type.CLEAR_FALLBACK_MARK_FAIL);
                return result;
            }
            switch (ret) {
                case NATIVE_RESULT_SUCCESS: {
                    result = new FixGetStacktraceAbortResult(FixGetStacktraceAbortResult.Type.SUCCESS);
                    break;
                }
                case NATIVE_RESULT_OPEN_LIB_FAIL: {
                    result = new FixGetStacktraceAbortResult(FixGetStacktraceAbortResult.Type.OPEN_LIB_FAIL);
                    break;
                }
                case NATIVE_RESULT_FIND_SYM_FAIL: {
                    result = new FixGetStacktraceAbortResult(FixGetStacktraceAbortResult.Type.FIND_SYM_FAIL);
                    break;
                }
                default: {
                    result = new FixGetStacktraceAbortResult(FixGetStacktraceAbortResult.Type.UNKNOWN);
                    break;
                }
            }
        } catch (Throwable t) {
            // A Java exception from the native call counts as a return, so the marker is cleared
            // here too, and EXE_FAIL is reported only if clearing succeeds.
            CompatLog.log(t.getLocalizedMessage(), t);
            boolean clearFallbackSuccess = clearFallback(fallbackFile);
            CompatLog.log("exception, clearFallback, success=" + clearFallbackSuccess);
            if (!clearFallbackSuccess) {
                result = new FixGetStacktraceAbortResult(
                        FixGetStacktraceAbortResult.Type.CLEAR_FALLBACK_MARK_FAIL);
                return result;
            }
            result = new FixGetStacktraceAbortResult(FixGetStacktraceAbortResult.Type.EXE_FAIL,
                    t.getLocalizedMessage(), t);
        }
        return result;
    }

    public static native int fixGetStacktraceNative(boolean isS);

    @SuppressWarnings("unused")
    public static void onAbortOccur(String subThreadName, boolean subThreadSuspendSuccess) {
        // Reading the static once means a concurrent reset to null between the check and the call
        // cannot cause a NullPointerException.
        IAbortOccurCallback callback = sAbortOccurCallback;
        if (callback != null) {
            callback.onAbortOccur(subThreadName, subThreadSuspendSuccess);
        }
    }

    public static boolean isFallback(File fallbackFile) {
        try {
            return fallbackFile.exists();
        } catch (Exception e) {
            CompatLog.log(e.getLocalizedMessage(), e);
            // An unreadable state is treated like an existing marker, which skips the native step.
            return true;
        }
    }

    public static boolean markFallback(Context context, File fallbackFile) {
        boolean ret = makeDirs(context);
        if (!ret) {
            return false;
        }
        boolean success = false;
        try {
            // createNewFile returns false when the file already exists, so both the lack of an
            // exception and a true return are required for success.
            ret = fallbackFile.createNewFile();
            success = true;
        } catch (Exception e) {
            CompatLog.log(e.getLocalizedMessage(), e);
        }
        return success && ret;
    }

    public static boolean clearFallback(File fallbackFile) {
        int i = 0;
        // Up to five immediate delete attempts with no delay; delete also returns false when the
        // file is already gone, so that case ends in false as well.
        while (i < 5) {
            try {
                if (fallbackFile.delete()) {
                    return true;
                }
            } catch (Exception e) {
                CompatLog.log(e.getLocalizedMessage(), e);
            }
            i++;
        }
        return false;
    }

    public static File getFallbackFile(Context context) {
        String processName = ProcessUtils.getCurrentProcessSimpleName(context);
        // For example a process "pkg:push" gives "anr_canary_fallback_push" and the main process
        // gives "anr_canary_fallback_MAIN", so each process keeps its own marker.
        return new File(getFolderPath(context), FALLBACK_FILE_NAME + processName);
    }

    public static String getFolderPath(Context context) {
        return context.getCacheDir() + File.separator + "anrCanary";
    }

    public static boolean makeDirs(Context context) {
        String folderPath = getFolderPath(context);
        File folder = new File(folderPath);
        boolean exists = false;
        try {
            // True if the folder already is a directory or mkdirs created it; an exception leaves
            // the result false.
            exists = (folder.exists() && folder.isDirectory());
            if (!exists) {
                exists = folder.mkdirs();
            }
        } catch (Exception e) {
            CompatLog.log(e.getLocalizedMessage(), e);
        }
        return exists;
    }
}
