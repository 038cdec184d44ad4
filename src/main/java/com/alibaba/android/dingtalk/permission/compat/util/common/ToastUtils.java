/*
 * Shows a short toast, handing it to another toast utility in the main process when a feature flag
 * is on. Otherwise the toast runs on the main thread, and a repeat of the same text within two
 * seconds is skipped. sLastText is the shared state: it is set when a toast shows and cleared 2000
 * ms later.
 */
package com.alibaba.android.dingtalk.permission.compat.util.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.dingtalk.permission.compat.util.rimet.FeatureUtils;
import com.alibaba.android.dingtalk.anrcanary.compat.ProcessUtils;

@SuppressWarnings({"JavadocReference", "unused"})
public class ToastUtils {

    public static String sLastText;

    public static void show(final Context context, final String text) {

        // This branch runs before the null and empty checks, so those inputs go to the other
        // utility as they are. The flag reads as on when no PermissionInterface is registered.
        if (ProcessUtils.isMainProcess(context) && FeatureUtils.isFeatureOpen(FeatureUtils.FEATURE_HOOK_TOAST_ENABLED)) {
            com.alibaba.doraemon.androidutils.ToastUtils.show(context, text);
            return;
        }

        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (CommonUtils.isMainThread()) {
            showInternal(context, text);
        } else {
            //保证一定执行
            MainLooperHandler.instance().post(new Runnable() {
                @Override
                public void run() {
                    showInternal(context, text);
                }
            });
        }
    }

    public static void showInternal(Context context, String text) {

        //防止因为片段时间连续toast而出现悬浮窗
        if (TextUtils.equals(text, sLastText)) {
            return;
        }

        sLastText = text;

        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        try {
            toast.show();
        } catch (Throwable ignore) {
            // 忽略展示异常
        }

        //保证上一个toast消失后
        MainLooperHandler.instance().postDelayed(new Runnable() {
            @Override
            public void run() {
                sLastText = "";
            }
        }, 2000);
    }
}
