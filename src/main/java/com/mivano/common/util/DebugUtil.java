/*
 * Gates debug-only behavior on the build flag from CommonModuleDelegate: it throws only in debug
 * builds and otherwise does nothing.
 */
package com.mivano.common.util;

import com.mivano.common.CommonModuleDelegate;

public class DebugUtil {

    /**
     * 是否是debug版本
     */
    public static boolean isDebug() {
        return CommonModuleDelegate.INSTANCE.getBuildConfigDebug();
    }

    public static void throwWhenDebug(Exception ex) {
        if (isDebug()) {
            // The original exception becomes the cause.
            throw new RuntimeException(ex);
        }
    }

    public static void throwWhenDebug(String message) {
        if (isDebug()) {
            throw new RuntimeException(message);
        }
    }

}
