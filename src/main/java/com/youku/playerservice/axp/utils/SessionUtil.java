/*
 * Builds identifiers by joining a name, a static running counter and the current millisecond time.
 */
package com.youku.playerservice.axp.utils;

public class SessionUtil {
    public static int sIndex;

    public static String create(String name) {
        String id = name + "+" + sIndex + "+" + System.currentTimeMillis();
        sIndex++;
        return id;
    }
}
