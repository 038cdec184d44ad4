/*
 * Exposes an AlertDialog builder that defaults to the library's alert dialog theme; passing a
 * theme resource to the two-argument constructor overrides it.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalkui.R;

/**
 * ActionSheet弹框
 */
public class DtActionSheet {

    public static class Builder extends AlertDialog.Builder {

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        public Builder(@NonNull Context context) {
            this(context, R.style.DtTheme_Widget_Dialog_Alert_ThemeCompat);
        }


    }


}
