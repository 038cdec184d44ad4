package com.taobao.taopai.business.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the recorder's screens. toastShowOnce replaces the toast it showed last, so the
 * same message doesn't pile up.
 */
public class ToastUtil {
    private static Toast sLastToast;

    public static void toastShow(Context context, int resId, Object... formatArgs) {
        toastShow(context, context.getString(resId, formatArgs));
    }

    public static void toastShow(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toastShowOnce(Context context, String text) {
        if (sLastToast != null) {
            sLastToast.cancel();
        }
        sLastToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sLastToast.show();
    }
}
