package com.alibaba.android.dingtalk.anrcanary.compat;

/**
 * Told when the native stack-trace patch saw an abort in a sub thread.
 */
public interface IAbortOccurCallback {

    void onAbortOccur(String subThreadName, boolean subThreadSuspendSuccess);
}
