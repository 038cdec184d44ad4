package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.Context;

public class MetricsUtil {
    /**
     * Converts dp to whole pixels for the context's screen density, rounding to the nearest pixel.
     */
    public static int dpToPixel_int(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
