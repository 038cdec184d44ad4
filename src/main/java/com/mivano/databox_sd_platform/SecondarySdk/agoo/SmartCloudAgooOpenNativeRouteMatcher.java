package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;

/**
 * agoo自定义路由调试 smartcloud://openNative?class=com.mivano.databox.WVWebViewActivity&TEXT=https://www.baidu.com
 *
 */
class SmartCloudAgooOpenNativeRouteMatcher extends SmartCloudAgooSimpleRouteMatcher {
    private static final String TAG = "SmartCloudAgooRouteNtv";

    /**
     * 执行，需要重载
     */
    @Override
    void execute(String url) {
        if (isMatch(url) == false) {
            return;
        }
        else {
            SmartCloudTlog.logi(TAG, "execute " + url);
        }

        // 解析出信息
        Uri uri = Uri.parse(url);
        String clazz = uri.getQueryParameter(OPENNATIVE_CLASS);
        if (clazz == null) {
            SmartCloudTlog.logi(TAG, "execute clazz is null " + url);
            return;
        }

        Context ctx = SmartCloudApplication.getCtx();

        // 走到这里才是真正执行逻辑
        Intent intent = new Intent();
        // Both forms reach the activity: class=X&TEXT=abc gives QUERY "class=X&TEXT=abc" plus
        // extras class=X and TEXT=abc. Because the loop runs afterwards, a parameter named QUERY
        // overwrites the raw query.
        intent.putExtra("QUERY", uri.getQuery());
        for (String key : uri.getQueryParameterNames()) {
            String val = uri.getQueryParameter(key);
            intent.putExtra(key, val);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Class.forName accepts any loadable class, and startActivity throws
            // ActivityNotFoundException when that class is not a declared activity.
            intent.setClass(ctx, Class.forName(clazz));
            ctx.startActivity(intent);

            SmartCloudTlog.logi(TAG, "execute succ " + url);
        } catch (ClassNotFoundException | ActivityNotFoundException e) {
            e.printStackTrace();
            SmartCloudTlog.logi(TAG, "execute error " + url + e.toString());
        }
    }

    /**
     * 是否匹配，需要重载
     */
    @Override
    boolean isMatch(String url) {
        if (url == null) {
            return false;
        }

        Uri uri = Uri.parse(url);
        // Matches only when the scheme is exactly smartcloud and the host exactly openNative; the
        // parameters are checked later in execute.
        if ("smartcloud".equals(uri.getScheme()) == false ||
                OPENNATIVE_HOST.equals(uri.getHost()) == false) {
            return false;
        }

        return true;
    }

    @Override
    int priority() {
        return 0;
    }
}
