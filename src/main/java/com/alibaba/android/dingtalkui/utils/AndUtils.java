/*
 * Density conversions between dp and px, and showing the soft keyboard for a view.
 */
package com.alibaba.android.dingtalkui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 尺寸换算和软键盘
 */
public class AndUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // No rounding here: 28px at density 2.0 gives 14.0dp.
        return px / density;
    }

    /**
     * 让view获得焦点并弹出软键盘
     */
    public static void showKeyboardImplicit(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view takes focus first so the keyboard opens for it. SHOW_IMPLICIT is a soft request
        // that the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
