package com.alibaba.android.dingtalk.crash_bandage.window;

/**
 * Outcome of hooking the window manager's root list, reported with its error code.
 */
public enum WindowManagerHookResult {
    SUCCESS(0),
    FIND_WINDOW_MANAGER_FAIL(1),
    FIND_LOCK_FAIL(2),
    FIND_VIEWS_FAIL(3),
    FIND_ROOTS_FAIL(4);

    private final int mErrorCode;

    WindowManagerHookResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
