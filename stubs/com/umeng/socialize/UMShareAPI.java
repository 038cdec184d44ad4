// Stand-in for the share SDK's entry point (com.umeng.socialize), which Maven Central doesn't
// serve: it tells whether a platform's app is installed; there is no platform SDK here to take
// activity results.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {
    private static volatile UMShareAPI instance;
    private static boolean smartEnable = true;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            synchronized (UMShareAPI.class) {
                if (instance == null) {
                    instance = new UMShareAPI(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void setSmartEnable(boolean enable) {
        smartEnable = enable;
    }

    public boolean isInstall(Context context, SHARE_MEDIA platform) {
        Context c = context != null ? context : this.context;
        if (c == null || platform == null) {
            return false;
        }
        String pkg = packageOf(platform);
        if (pkg == null) {
            return true;
        }
        try {
            c.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Empty here, unlike the share SDK, whose onActivityResult passes the result on to the
     * platform handlers, so the results of QQ and Weibo logins and shares reach their listeners.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case DINGTALK:
                return "com.alibaba.android.rimet";
            default:
                return null;
        }
    }
}
