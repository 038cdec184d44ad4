// Stands in for the Youku interactive-video config, not served: with no remote config the switches are off; the chapter id is kept.
package com.youku.interact.util;

public class ConfigUtil {
    private static String isvChapterId;

    public static boolean useNewEnginePlugin() {
        return false;
    }

    public static boolean savePreLoadData() {
        return false;
    }

    public static void setISVChapterId(String chapterId) {
        isvChapterId = chapterId;
    }
}
