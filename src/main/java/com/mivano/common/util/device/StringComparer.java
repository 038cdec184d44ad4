/*
 * Compares two strings without regard to case, returning false when either is null and stopping
 * early when their lengths differ.
 */
package com.mivano.common.util.device;

/**
 * 字符串比较
 */
public class StringComparer {
    public static boolean areEqualIgnoreCase(String s1, String s2) {
        return s1 != null
                && s2 != null
                && s1.length() == s2.length()
                && s1.toLowerCase().equalsIgnoreCase(s2);

    }
}
