/*
 * Flattens a throwable's message and stack frames into one space-separated line.
 */
package com.mivano.common.util;

public class ExceptionUtil {

    public static String getStackMsg(Throwable e) {
        if (e == null) {
            return "";
        }

        StackTraceElement[] stackTraceElements = e.getStackTrace();
        StringBuilder sb = new StringBuilder();
        // A throwable with no stack frames yields an empty string even when it has a message. Null
        // frames are skipped.
        if (stackTraceElements.length > 0) {
            sb.append("getStackMsg=>  ").append(e.getMessage()).append("  ");
            for (StackTraceElement elem : stackTraceElements) {
                if (elem != null) {
                    sb.append(elem).append("  ");
                }
            }
        }

        return sb.toString();
    }
}
