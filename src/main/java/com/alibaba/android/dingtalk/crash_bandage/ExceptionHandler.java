/*
 * Business callbacks: whether to intercept an exception, exceptions in airbag mode, entering
 * airbag mode, and changes to the disable state.
 */
package com.alibaba.android.dingtalk.crash_bandage;

/**
 * 业务方处理崩溃的回调，由{@link CrashBandage#install}安装
 */
public abstract class ExceptionHandler {

    /**
     * 发生未捕获异常
     *
     * @return true 拦截该异常，不再交给系统处理
     */
    public abstract boolean onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /**
     * 气囊模式下主线程又抛出异常
     */
    public abstract void onBandageExceptionHappened(Throwable throwable);

    /**
     * 主线程进入气囊模式
     */
    public abstract void onEnterAirbagMode();

    /**
     * 绷带禁用状态变化
     */
    public abstract void onDisableStateChange(boolean disable);

    /**
     * The only work here is to forward the new state to onDisableStateChange.
     */
    public final void disableStateChange(boolean disable) {
        onDisableStateChange(disable);
    }
}
