/*
 * Callers use these static calls in place of android.util.Log, and each passes the tag and text
 * straight through. The f forms format even when the platform would drop that level. They format
 * in the default locale and throw on a malformed format or mismatched arguments before anything is
 * logged.
 */
package com.taobao.taopai.logging;

/**
 * The kit's log: plain messages, and the f* forms that format their message with
 * {@link String#format} first. Messages go to the platform log.
 */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        android.util.Log.e(tag, message, t);
    }

    public static void fd(String tag, String format, Object... args) {
        android.util.Log.d(tag, String.format(format, args));
    }

    public static void fi(String tag, String format, Object... args) {
        android.util.Log.i(tag, String.format(format, args));
    }

    public static void fw(String tag, String format, Object... args) {
        android.util.Log.w(tag, String.format(format, args));
    }

    public static void fe(String tag, String format, Object... args) {
        android.util.Log.e(tag, String.format(format, args));
    }

    /**
     * The throwable comes before the format so that it is not taken as one of the varargs; it is
     * handed to the platform log, which adds its stack trace.
     */
    public static void fe(String tag, Throwable t, String format, Object... args) {
        android.util.Log.e(tag, String.format(format, args), t);
    }
}
