// Stands in for the Youku search launcher, not served: Youku search isn't here, so nothing opens.
package com.youku.util;

import android.content.Context;

public class YoukuUtil {
    public static void goSearch(Context context, String keyword) {
    }
}
