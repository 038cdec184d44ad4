/*
 * Holds navigation hooks in a shared static table keyed by priority. registerPriorHooker accepts
 * only keys 1 to 3, while registerHooker fills key 4, which NavigatorImpl runs alone instead of
 * the others.
 */
package com.alibaba.doraemon.impl.navigator;

import android.util.SparseArray;

import com.alibaba.doraemon.navigator.NavigatorHook;

public class NavHookerMap {
    public static final SparseArray<NavigatorHook> mPriorHookers = new SparseArray<>();

    public static void registerHooker(NavigatorHook hooker) {
        mPriorHookers.put(4, hooker);
    }

    public static void registerPriorHooker(NavigatorHook hooker, int priority) {
        if (priority > 3 || priority < 1) {
            throw new RuntimeException("NavigatorHook's priority less than NAVHOOKER_HIGH_PRIORITY, larger than NAVHOOKER_LOW_PRIORITY");
        }
        mPriorHookers.put(priority, hooker);
    }
}
