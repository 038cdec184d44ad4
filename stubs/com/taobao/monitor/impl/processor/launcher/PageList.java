// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.impl.processor.launcher;

import java.util.HashSet;
import java.util.Set;

/** The pages the launch measurement skips or counts. */
public class PageList {
    private static final Set<String> BLACK = new HashSet<>();
    private static final Set<String> WHITE = new HashSet<>();

    public static void addBlackPage(String page) {
        BLACK.add(page);
    }

    public static void addWhitePage(String page) {
        WHITE.add(page);
    }

    public static boolean inBlackList(String page) {
        return BLACK.contains(page);
    }

    public static boolean inWhiteList(String page) {
        return WHITE.contains(page);
    }
}
