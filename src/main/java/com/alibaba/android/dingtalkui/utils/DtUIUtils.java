/*
 * View helpers that ignore a null view; safeSetText also hides a TextView with GONE for null or
 * empty text instead of showing a blank line.
 */
package com.alibaba.android.dingtalkui.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class DtUIUtils {

    public static void safeSetText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void safeSetVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
