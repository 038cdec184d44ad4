// Stands in for the Youku player service's helper (com.youku.playerservice.axp.utils), not served: a number from
// text, or the default.
package com.youku.playerservice.axp.utils;

public class Utils {
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
