// Stand-in for the display helper of the doraemon utilities, which Maven Central doesn't serve:
// converts density-independent pixels to pixels with the context's display metrics.
package com.alibaba.doraemon.androidutils;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
