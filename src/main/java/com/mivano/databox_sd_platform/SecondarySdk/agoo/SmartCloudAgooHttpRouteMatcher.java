/*
 * Opens http and https push links in the in-app WVWebViewActivity. isMatch accepts any URL whose
 * scheme is http or https. execute starts the activity with the whole URL in the TEXT extra.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.mivano.databox_sd_platform.WVWebViewActivity;

class SmartCloudAgooHttpRouteMatcher extends SmartCloudAgooSimpleRouteMatcher {
    private static final String TAG = "SmartCloudAgooRouteHTTP";

    /**
     * 执行，需要重载
     */
    @Override
    void execute(String url) {
        if (isMatch(url) == false) {
            return;
        }

        Context ctx = SmartCloudApplication.getCtx();

        // 走到这里才是真正执行逻辑
        Intent intent = new Intent();
        intent.putExtra("TEXT", url);
        intent.setClass(ctx, WVWebViewActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);

        SmartCloudTlog.logi(TAG, "execute succ " + url);
    }

    /**
     * 是否匹配
     */
    @Override
    boolean isMatch(String url) {
        if (url == null) {
            return false;
        }

        Uri uri = Uri.parse(url);
        SmartCloudTlog.logi(TAG, "http isMatch scheme=" + uri.getScheme());
        if (HTTP_SCHEME.equals(uri.getScheme()) ||
                HTTPS_SCHEME.equals(uri.getScheme())) {
            return true;
        }

        return false;
    }

    @Override
    int priority() {
        return 0;
    }
}
