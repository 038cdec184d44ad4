/*
 * A failed logic check logs its caller and a stack trace, then throws an Error unless
 * setAllowCrash(false) has turned crashing off. A failed warning only logs and never throws.
 * checkEmptyArr builds on logic to flag leftover items, and the singletons' closeObj methods use
 * it to catch listeners that were never unregistered.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

public class AssertEx {
    public static final String EMPTY_ASSERT_MESSAGE = "[empty]";
    public static boolean mAllowCrash = true;

    public static boolean isAllowCrash() {
        return mAllowCrash;
    }

    public static void setAllowCrash(boolean flag) {
        mAllowCrash = flag;
    }

    public static void logic(String msg, boolean condition) {
        if (!condition) {
            logic_fail(msg);
        }
    }

    public static void logic(boolean condition) {
        if (!condition) {
            String msg = EMPTY_ASSERT_MESSAGE;
            logic_fail(msg);
        }
    }

    /**
     * With crashing disabled the failure is still logged and traced and marked "(will NOT crash)",
     * and control returns to the caller, which then carries on past the failed condition.
     */
    public static void logic_fail(String msg) {
        String detailMsg = "failed in " + LogEx.getCaller(1) + ", msg: " + msg;
        if (false == AssertEx.isAllowCrash()) {
            detailMsg += "(will NOT crash)";
        }
        LogEx.e("", detailMsg);
        LogEx.printStackTrace(detailMsg);
        if (AssertEx.isAllowCrash()) {
            throw new Error(detailMsg);
        }
    }

    public static void warn(String msg, boolean condition) {
        if (!condition) {
            warn_fail(msg);
        }
    }

    public static void warn(boolean condition) {
        if (!condition) {
            String msg = EMPTY_ASSERT_MESSAGE;
            warn_fail(msg);
        }
    }

    public static void warn_fail(String msg) {
        String detailMsg = "warn in " + LogEx.getCaller(1) + ", msg: " + msg;
        // The warning line is written ten times in a row, followed by one stack trace, and the
        // method never throws.
        final int REPEAT_TIMES = 10;
        for (int i = 0; i < REPEAT_TIMES; ++i) {
            LogEx.w("", detailMsg);
        }
        LogEx.printStackTrace(detailMsg);
    }

    public static void checkEmptyArr(Object[] lists, String msg) {
        if (lists.length > 0) {
            String remain = "";
            for (Object list : lists) {
                LogEx.e("", "remain item: " + list);
                remain += list + ";";
            }
            // For example, items a and b with msg X fail with "X should be empty, remain: a;b;".
            // An empty array passes silently.
            logic(msg + " should be empty, remain: " + remain, false);
        }
    }


    public final String tag() {
        return LogEx.tag(this);
    }

}
