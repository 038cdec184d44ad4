// Stands in for the Youku Weex helper, not served: no Weex engine runs, so no URL is taken as a Weex page.
package com.youku.weex;

import android.content.Context;
import android.os.Bundle;

public class YKWXUtils {
    public static boolean isWeexUrl(String url) {
        return false;
    }

    public static void launchWeex(Context context, String url, String title, Bundle extras) {
    }
}
