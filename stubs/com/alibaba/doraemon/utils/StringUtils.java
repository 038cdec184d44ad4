// Stand-in for the Doraemon SDK's string helpers, which Maven Central doesn't serve.
package com.alibaba.doraemon.utils;

public class StringUtils {
    /**
     * The parts' string forms, one after another.
     */
    public static String getAppendString(Object... args) {
        StringBuilder builder = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                builder.append(arg);
            }
        }
        return builder.toString();
    }
}
