/*
 * Gives a concrete alert builder whose title and message both go into one inflated header view
 * instead of the AlertDialog's own title and message, and which adds positive and negative buttons
 * through onCreateBuilder. getDialogTag() returns TAG, which BaseBuilder.show() uses as the
 * fragment tag.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;

/**
 * @description: 基于 Fragment 的 AlertDialog
 */
public class DtAlertDialogFragment extends DtCommonDialogFragment {
    public static final String TAG = "AlertDialog";

    public static class Builder extends BaseDialogBuilder<Builder> {

        public Builder(@NonNull Context context, @NonNull FragmentManager supportFragmentManager) {
            super(context, supportFragmentManager);
        }

        @Override
        @NonNull
        public View onCreateCustomTitle(Context context) {
            // Inflated with no parent. The message is set here, and onCreateBuilder never calls
            // setMessage, so it appears only in this header.
            View view = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
            DtUIUtils.safeSetText((TextView) view.findViewById(R.id.dialog_header_title), getTitle());
            TextView descText = view.findViewById(R.id.dialog_header_message);
            DtUIUtils.safeSetText(descText, getMessage());
            // With no title the message uses the level1 color as the main text; under a title it
            // uses the level2 color.
            if (TextUtils.isEmpty(getTitle())) {
                descText.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_base_color));
            } else {
                descText.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
            }
            // Sets the spacer height from the dp20 dimension, converted to pixels and truncated to
            // an int.
            view.findViewById(R.id.dialog_header_spacer).getLayoutParams().height = (int) (context.getResources().getDimension(R.dimen.dp20));
            return view;
        }

        @Override
        @NonNull
        public void onCreateBuilder(Context context, AlertDialog.Builder mBuilder) {
            // Passes button texts and listeners exactly as stored, including null values for
            // buttons that were never set.
            mBuilder.setPositiveButton(getPositiveButtonText(), getPositiveButtonListener()).setNegativeButton(getNegativeButtonText(), getNegativeButtonListener());
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }
    }
}
