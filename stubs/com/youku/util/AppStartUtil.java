// Stands in for the Youku analytics SDK (com.youku.util start-up page timing), not served: it records nothing here.
package com.youku.util;

import android.app.Activity;
import android.net.Uri;

public class AppStartUtil {
    public static void pageCreate(Activity activity, Uri uri) {
    }

    public static void pageInit(Activity activity, Uri uri, long initTime) {
    }

    public static void pageLoad(Activity activity, Uri uri, long loadTime) {
    }

    public static void pageRender(Activity activity, Uri uri, long renderTime) {
    }

    public static void pageBack(Activity activity, Uri uri, long createTime, long initTime, long loadTime, long renderTime, long backTime) {
    }

    public static void pageError(Activity activity, Uri uri, int errorCode, String errorMsg) {
    }
}
