/*
 * Exposes feature switches and reporting hooks as static methods backed by an optional
 * IDoraemonSwitchProvider; without a provider, each method returns a fixed fallback. Some methods
 * ask the provider on every call. They either swallow its exceptions, pass them through
 * throwErrorIfNeed, or let them propagate. Others ask once and keep the answer in a volatile
 * field, using double-checked locking on the class, so the first call fixes the value for the rest
 * of the process. A few return constants without asking the provider, and cached switches read
 * before the provider is set keep their fallback.
 */
package com.alibaba.doraemon;

import android.text.TextUtils;

import java.util.Map;

public class DoraemonSwitch {

    /**
     * Manual override checked ahead of the provider: true forces debug logging on, but false
     * cannot turn off a provider value of true.
     */
    private static volatile boolean isDebugLogEnable = false;

    /**
     * For each cached switch below, null means not yet read; once a value is set, nothing in this
     * class resets it.
     */
    private static volatile Boolean mIsTraceFLExecutorMultiple = null;

    private static volatile Boolean mIsEnableTraceFLHandleThread = null;

    private static volatile Boolean mDebugLogOpenEnable = null;

    private static volatile Boolean mAudioMagicianResetOptEnable = null;

    private static volatile Boolean isGetAuthMediaUrlCaseQuery = null;

    /**
     * Holds the result of the first getCacheSizeExtendTimes call, whatever bizType that call used.
     */
    private static volatile Integer mDiskCacheExtendTimes = null;

    private static volatile Boolean mLifecycleOptEnable = null;

    private static volatile Boolean mRequestResponseOptEnable = null;

    private static volatile Boolean mHttpRequestAppendQueryParam = null;

    private static volatile Boolean sDispatcherOptEnable = null;

    private static volatile Boolean sIsHostSettingSwitchDisabled = null;

    private static volatile Boolean mAudioRecorderCommonEnable = null;

    private static volatile Boolean mRequestOptEnable = null;

    private static volatile Boolean mThreadTaskOptEnable = null;

    private static volatile Boolean mRequestQueueOptEnable = null;

    /**
     * Volatile so that a provider set on one thread is seen by readers on other threads.
     */
    private static volatile IDoraemonSwitchProvider sSwitchProvider = null;
    /**
     * Replacing the provider does not clear switches already cached from the previous one.
     */
    public static void setDoraemonSwitchProvider(IDoraemonSwitchProvider provider) {
        sSwitchProvider = provider;
    }

    public static boolean ignoreHttpErrorRetryWhenCancel() {
        // No try here: a provider exception reaches the caller in every mode.
        if (sSwitchProvider != null) {
            return sSwitchProvider.isIgnoreHttpErrorRetryWhenCancelFeatureOpen();
        }
        return false;
    }

    public static boolean isTaskRunnerSafeThreadEnabled() {
        if (sSwitchProvider != null) {
            try {
                return sSwitchProvider.isTaskRunnerSafeThreadEnabled();
            } catch (Throwable throwable) {
                // In non-release modes this throws; in release mode execution falls through to
                // false.
                throwErrorIfNeed(throwable);
            }
        }
        return false;
    }

    public static boolean isTraceInfoForceUseWorkThread() {
        try {
            if(sSwitchProvider != null) {
                return sSwitchProvider.isTraceInfoForceUseWorkThread();
            }
        } catch (Throwable e) {}
        return false;
    }

    public static boolean isProviderEmpty() {
        return sSwitchProvider == null;
    }

    public static boolean isPicHugeDownloadAsync() {
        try {
            if(sSwitchProvider != null) {
                return sSwitchProvider.isPicHugeDownLoadAsyncEnable();
            }
        } catch (Throwable e) {}
        return false;
    }

    public static long getConfigMaxAlarmTime(String key1, String key2, long defaultTime) {
        try {
            if(sSwitchProvider != null) {
                return sSwitchProvider.getConfigAlarmMaxTime(key1, key2, defaultTime);
            }
        } catch (Throwable e) {}
        // With no provider, or if the provider throws, the result is Long.MAX_VALUE rather than
        // defaultTime, which is only forwarded to the provider.
        return Long.MAX_VALUE;
    }

    public static boolean isHostSettingSwitchDisabled() {
        if (sIsHostSettingSwitchDisabled == null) {
            synchronized (DoraemonSwitch.class) {
                // Unlike the other cached switches, nothing is cached while the provider is null,
                // so a provider set later is still consulted. A provider exception in release mode
                // also leaves the field null, so the next call asks again.
                if (sIsHostSettingSwitchDisabled == null && sSwitchProvider != null) {
                    try {
                        sIsHostSettingSwitchDisabled = sSwitchProvider.isHostSettingSwitchDisabled();
                        return sIsHostSettingSwitchDisabled;
                    } catch (Throwable throwable) {
                        throwErrorIfNeed(throwable);
                    }
                }
            }
        }
        // An unset cache reads as false.
        return sIsHostSettingSwitchDisabled == null ? false : sIsHostSettingSwitchDisabled;
    }


    private static void throwErrorIfNeed(Throwable throwable) {
        if (Doraemon.getRunningMode() != Doraemon.MODE_RELEASE) {
            // Only the message text is carried into the new exception.
            throw new RuntimeException(throwable.getMessage());
        }
    }

    public static void alarm(String bizType, int alarmCode, Map<String, String> params) {
        // A null or empty bizType drops the alarm before the provider sees it.
        if (TextUtils.isEmpty(bizType)) {
            return;
        }
        try {
            if (sSwitchProvider != null) {
                sSwitchProvider.alarm(bizType, alarmCode, params);
            }
        } catch (Throwable throwable) {
            throwErrorIfNeed(throwable);
        }
    }

    public static boolean isSupportSuperLongImageOpt() {
        try {
            if (sSwitchProvider != null) {
                return sSwitchProvider.isSupportSuperLongImageOpt();
            }
        } catch (Throwable e) {}
        return false;
    }

    public static void logMultiMediaCost(String tag, long cost) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // Not wrapped in a try, so provider exceptions propagate to the caller.
        if (sSwitchProvider != null) {
            sSwitchProvider.logCost(tag, cost);
        }
    }

    public static boolean isBitmapRecycleForbidden() {
        try {
            if (sSwitchProvider != null) {
                return sSwitchProvider.isBitmapRecycleForbidden();
            }
        } catch (Throwable e) {}
        return false;
    }

    public static String fullFlowDefaultVersion(String bizType) {
        if (sSwitchProvider != null) {
            return sSwitchProvider.fullFlowDefaultVersion(bizType);
        }
        // The same "1.0" that the provider's default implementation returns.
        return "1.0";
    }

    public static boolean isSampleFilter(String bizType, String subType) {
        if (sSwitchProvider != null) {
            return sSwitchProvider.isSampleFilter(bizType, subType);
        }
        return false;
    }

    public static IDoraemonSwitchProvider.IUnifyAlarm getUnifyAlarm(String bizType) {
        if (sSwitchProvider != null) {
            return sSwitchProvider.getUnifyAlarm(bizType);
        }
        // Callers get null both when no provider is set and when the provider has no alarm for
        // this bizType.
        return null;
    }

    public static boolean isSmallImageAsync() {
        if (sSwitchProvider != null) {
            return sSwitchProvider.isSmallImageAsync();
        }
        return false;
    }

    public static boolean isPicTimeOutTraceEnabled() {
        // Fixed value; the provider's isPicTimeOutTraceEnabled is never consulted.
        return false;
    }

    /**
     * 设置是否打开debug日志（统一开关，包括开放式开关控制和手动设置开关（可用于线上日志定位问题））
     */
    public static void setDebugLogEnable(boolean enable) {
        isDebugLogEnable = enable;
    }

    public static boolean isDebugLogEnable() {

        //手动设置的开关
        if (isDebugLogEnable) {
            return true;
        }

        if (mDebugLogOpenEnable != null) {
            return mDebugLogOpenEnable;
        }

        synchronized (DoraemonSwitch.class) {
            // Rechecked under the lock so the provider is asked at most once, even when threads
            // race. If no provider is set yet, false is cached for good. If the provider throws,
            // nothing is cached and the exception propagates.
            if (mDebugLogOpenEnable == null) {

                //开放式，开关
                boolean open = sSwitchProvider != null && sSwitchProvider.isDebugLogEnable();
                mDebugLogOpenEnable = open;

            }
            return mDebugLogOpenEnable;
        }
    }

    public static boolean isRequestQueueOptEnable() {
        // Fixed true regardless of the provider, whose default for this switch is false;
        // isImageRequestOptEnable and isThreadTaskRunnerOptEnable behave the same way.
        return true;

    }

    public static boolean isImageRequestOptEnable() {
        return true;
    }

    public static boolean isLowMemoryDevice() {
        if (sSwitchProvider != null) {
            // Not cached, so each call reaches the provider and its exceptions propagate.
            return sSwitchProvider.isLowMemoryDevice();
        }
        return false;
    }

    public static boolean isGetAuthMediaUrlCaseQuery() {

        // Fast path without locking once the value is known.
        if (isGetAuthMediaUrlCaseQuery != null) {
            return isGetAuthMediaUrlCaseQuery;
        }

        synchronized (DoraemonSwitch.class) {
            // Same double-checked pattern as isDebugLogEnable: if no provider is set on the first
            // call, false is cached for the rest of the process.
            if (isGetAuthMediaUrlCaseQuery == null) {

                //开放式，开关
                boolean open = sSwitchProvider != null ? sSwitchProvider.isGetAuthMediaUrlCaseQuery() : false;
                isGetAuthMediaUrlCaseQuery = open;
            }
        }
        // Read after the lock is released; it is non-null here because it was set either in the
        // block above or earlier by another thread.
        return isGetAuthMediaUrlCaseQuery;
    }

    public static boolean isTraceFLExecutorMultipleEnable() {
        if (mIsTraceFLExecutorMultiple != null) {
            return mIsTraceFLExecutorMultiple;
        }

        synchronized (DoraemonSwitch.class) {
            if (mIsTraceFLExecutorMultiple == null) {

                // The provider is asked once, and its answer holds for the rest of the process.
                boolean multiple = sSwitchProvider != null ? sSwitchProvider.isTraceFLExecutorMultipleEnable() : false;
                mIsTraceFLExecutorMultiple = multiple;
            }
        }
        return mIsTraceFLExecutorMultiple;
    }

    public static boolean isEnableTraceFLHandleThread() {

        if (mIsEnableTraceFLHandleThread != null) {
            return mIsEnableTraceFLHandleThread;
        }

        synchronized (DoraemonSwitch.class) {
            if (mIsEnableTraceFLHandleThread == null) {
                boolean handleThread = sSwitchProvider != null ? sSwitchProvider.isEnableTraceFLHandleThread() : false;
                mIsEnableTraceFLHandleThread = handleThread;
            }
        }

        return mIsEnableTraceFLHandleThread;
    }

    /**
     * Cached without regard to bizType: if the first call with "a" gets 3, a later call with "b"
     * also gets 3.
     */
    public static int getCacheSizeExtendTimes(String bizType) {
        if (mDiskCacheExtendTimes != null) {
            return mDiskCacheExtendTimes;
        }

        synchronized (DoraemonSwitch.class) {
            if (mDiskCacheExtendTimes == null) {

                // Defaults to 1 so the cached value is never null; if the provider call
                // throws, 1 is cached and the exception propagates.
                int times = 1;
                try {
                    if (sSwitchProvider != null) {
                        times = sSwitchProvider.getCacheSizeExtendTimes(bizType);
                    }
                } finally {
                    mDiskCacheExtendTimes = times;
                }
            }
        }
        return mDiskCacheExtendTimes;
    }

    public static boolean isThreadTaskRunnerOptEnable() {
        return true;
    }

    public static boolean isLifecycleOptEnable() {

        if (mLifecycleOptEnable != null) {
            return mLifecycleOptEnable;
        }

        synchronized (DoraemonSwitch.class) {
            if (mLifecycleOptEnable == null) {

                // Same once-only read as the other cached switches; a provider set after the first
                // call is never asked.
                boolean open = sSwitchProvider != null ? sSwitchProvider.isLifecycleOptEnable() : false;
                mLifecycleOptEnable = open;
            }
        }
        return mLifecycleOptEnable;
    }

    public static boolean isTraceFileLimit() {
        // Provider errors are swallowed and the fallback false is returned.
        try {
            if(sSwitchProvider != null) {
                return sSwitchProvider.isTraceFileLimit();
            }
        } catch (Throwable e) {}
        return false;
    }

    public static boolean isAudioMagicianResetOpt() {

        if (mAudioMagicianResetOptEnable != null) {
            return mAudioMagicianResetOptEnable;
        }

        synchronized (DoraemonSwitch.class) {
            if (mAudioMagicianResetOptEnable == null) {

                // Read once; a provider exception propagates and leaves the field null for the
                // next call.
                boolean open = sSwitchProvider != null ? sSwitchProvider.isAudioMagicianResetOpt() : false;
                mAudioMagicianResetOptEnable = open;
            }
        }
        return mAudioMagicianResetOptEnable;
    }

    public static boolean isRequestResponseOptEnable() {

        if (mRequestResponseOptEnable != null) {
            return mRequestResponseOptEnable;
        }

        synchronized (DoraemonSwitch.class) {
            if (mRequestResponseOptEnable == null) {

                // Read once under the class lock, so the switch cannot change for the rest of the
                // process.
                boolean open = sSwitchProvider != null ? sSwitchProvider.isRequestResponseOptEnable() : false;
                mRequestResponseOptEnable = open;
            }
        }
        return mRequestResponseOptEnable;
    }

    public static boolean isHttpRequestAppendQueryParamEnable() {
        if (mHttpRequestAppendQueryParam != null) {
            return mHttpRequestAppendQueryParam;
        }

        synchronized (DoraemonSwitch.class) {
            if (mHttpRequestAppendQueryParam == null) {

                // Read once; without a provider at the first call, false is fixed.
                boolean open = sSwitchProvider != null ? sSwitchProvider.isHttpRequestAppendQueryParamEnable() : false;
                mHttpRequestAppendQueryParam = open;
            }
        }
        return mHttpRequestAppendQueryParam;
    }

    public static boolean isDispatcherOptEnble() {

        if (sDispatcherOptEnable != null) {
            return sDispatcherOptEnable;
        }

        synchronized (DoraemonSwitch.class) {
            if (sDispatcherOptEnable == null) {

                // Read once under the class lock; a provider set later does not change the cached
                // value.
                boolean open = sSwitchProvider != null ? sSwitchProvider.isDispatcherOptEnble() : false;
                sDispatcherOptEnable = open;
            }
        }
        return sDispatcherOptEnable;
    }

    public static boolean isAudioRecorderUseCommon() {
        if (mAudioRecorderCommonEnable != null) {
            return mAudioRecorderCommonEnable;
        }

        synchronized (DoraemonSwitch.class) {
            if (mAudioRecorderCommonEnable == null) {

                // Read once; later calls return the cached value without locking.
                boolean open = sSwitchProvider != null ? sSwitchProvider.isAudioRecorderUseCommon() : false;
                mAudioRecorderCommonEnable = open;
            }
        }
        return mAudioRecorderCommonEnable;
    }
}
