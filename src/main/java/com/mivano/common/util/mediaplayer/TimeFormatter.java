/*
 * Turns a millisecond duration into a clock string: "MM:SS" below one hour, "H:MM:SS" from one
 * hour up, and "00:00" for zero or negative input.
 */
package com.mivano.common.util.mediaplayer;

import java.util.Formatter;
import java.util.Locale;

/**
 * 格式化音频时长
 */
public class TimeFormatter {
    public static String formatTime(long duration) {
        if (duration <= 0) {
            return "00:00";
        }

        // For 3,725,000 ms: 3725 s gives seconds 5, minutes 62 % 60 = 2 and hours 1, printed
        // "1:02:05"; 65,000 ms prints "01:05"; any value under 1000 ms prints "00:00".
        long totalSeconds = duration / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
