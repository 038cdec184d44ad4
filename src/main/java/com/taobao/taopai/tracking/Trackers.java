package com.taobao.taopai.tracking;

/**
 * The kit's default tracker, and shortcuts that report through it.
 */
public class Trackers {

    public static final Tracker TRACKER = new DefaultTracker();

    public static void sendError(int code, Throwable throwable) {
        TRACKER.sendError(code, throwable);
    }

    public static void sendMessage(String category, String subcategory, String format, Object... args) {
        TRACKER.sendMessage(category, subcategory, format, args);
    }
}
