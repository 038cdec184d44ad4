// Stands in for the Youku boot helper, not served: this app has no Youku app key.
package com.youku.phone.boot;

import android.content.Context;

public class YkBootUtils {
    public static String getAppkey(Context context) {
        return null;
    }
}
