/*
 * Per-instance logging switch; the field is volatile, so a flag set on one thread is visible to
 * reads on any other.
 */
package com.alibaba.android.dingtalkui.utils;

public class DtDebugger {
    public volatile boolean mDebugable = false;

    /**
     * 设置打印Log信息，打日志请使用 {@link DtDebugger}
     */
    public void setDebugable(boolean debugable) {
        this.mDebugable = debugable;
    }

    /**
     * 是否需要日志
     */
    public boolean isDebugable() {
        return mDebugable;
    }
}
