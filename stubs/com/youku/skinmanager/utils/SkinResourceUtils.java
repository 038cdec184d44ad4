// Stands in for the Youku skin resource reader, not served: no skin is installed, so there is no skin JSON.
package com.youku.skinmanager.utils;

public class SkinResourceUtils {
    public static String getJson(String name) {
        return null;
    }
}
