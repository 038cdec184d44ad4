/*
 * Records permission events as trace lines instead of sending them anywhere else. Each overload
 * writes the event Type, the permissions through Arrays.toString (a null array prints as "null")
 * and the toString of the fragment or context. Type names the stage of a permission flow being
 * logged.
 */
package com.alibaba.android.dingtalk.permission.compat.statistic;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.util.Arrays;

/**
 * Statistics {@code Permission}
 */
public class Statistics {
    /**
     * Statistic permission
     */
    public static void statistic(Fragment fragment, String[] permissions, Type type) {
        TraceUtils.trace("Permission type=" + type + ", permissions=" + Arrays.toString(permissions) + ", fragment=" + fragment);
    }

    /**
     * Statistic permission
     */
    public static void statistic(Context context, String[] permissions, Type type) {
        TraceUtils.trace("Permission type=" + type + ", permissions=" + Arrays.toString(permissions) + ", context=" + context);
    }

    /**
     * Permission statistic type
     */
    public enum Type {
        requestPermissions, hasSelfPermissions, showRation, grant, onDenied, onNeverAsk
    }
}
