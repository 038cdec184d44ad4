/*
 * Static helpers that read the current display metrics from a Context: pixel density, screen width
 * and height in pixels, and a dp-to-pixel conversion. Each first hands the call to the ISurgeon
 * hook when InstrumentAPI.support reports a handler for its key.
 */
package com.mivano.databox.imageedit.utils;

import android.content.Context;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics;

public class ScreenUtils {
    private static transient ISurgeon $surgeonFlag;

    /**
     * dip转换px
     */
    public static float dip2px(Context context, float dip) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1460257995")) {
            return (Float) surgeon.surgeon$dispatch("-1460257995", new Object[]{context, dip});
        }
        // Returns density times dip plus 0.5 with no truncation, so density 2.75 and 10 dip give
        // 28.0.
        return context.getResources().getDisplayMetrics().density * dip + 0.5f;
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "67600259")) {
            return (Integer) surgeon.surgeon$dispatch("67600259", new Object[]{context});
        }
        // Width comes through the imported replacement DisplayMetrics helper rather than the
        // widthPixels field, and getScreenHeight does the same for height.
        return DisplayMetrics.getwidthPixels(context.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "402686102")) {
            return (Integer) surgeon.surgeon$dispatch("402686102", new Object[]{context});
        }
        return DisplayMetrics.getheightPixels(context.getResources().getDisplayMetrics());
    }

    /**
     * DisplayMetrics 中的density参数
     */
    public static float getScreenDensity(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1781340702")) {
            return (Float) surgeon.surgeon$dispatch("-1781340702", new Object[]{context});
        }
        // This is the same dp-to-pixel factor that dip2px multiplies by.
        return context.getResources().getDisplayMetrics().density;
    }
}
