// Stands in for the Youku ad SDK's page helper, not served: the ad's landing URL opens through the Nav router; no tracking is sent.
package com.youku.android.ykadsdk.utils;

import android.content.Context;

import com.taobao.android.nav.Nav;

import java.util.Map;

public class AdUtils {
    public static void navToPicWebView(Context context, String title, String jumpUrl, String extra, Map<String, String> trackUrlMap) {
        Nav.from(context).toUri(jumpUrl);
    }
}
