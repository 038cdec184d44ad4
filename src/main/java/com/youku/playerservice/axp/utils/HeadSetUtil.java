/*
 * Holds a static, duplicate-free list of headset listeners that can be added and removed from any
 * thread.
 */
package com.youku.playerservice.axp.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of headset state changes.
 */
public class HeadSetUtil {
    public interface HeadSetListener {
        void onHeadSetStateChange();
    }

    private static final List<HeadSetListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addHeadSetListener(HeadSetListener listener) {
        // A listener already held, by equals, is not added again.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeHeadSetListener(HeadSetListener listener) {
        sListeners.remove(listener);
    }
}
