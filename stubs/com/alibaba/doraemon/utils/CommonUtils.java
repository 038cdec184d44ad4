// Stand-in for the Doraemon SDK's common helpers, which Maven Central doesn't serve.
package com.alibaba.doraemon.utils;

public class CommonUtils {
    /**
     * The parts' string forms, one after another.
     */
    public static String getAppendString(Object... args) {
        return StringUtils.getAppendString(args);
    }
}
