/*
 * Shows a dialog naming a denied permission and offering to open the app's permission settings
 * page. The permission names come from the "permissions" string array in the fragment arguments
 * and are turned into text by Permissions.message. Both show overloads catch any Throwable from
 * the fragment machinery and log it through TraceUtils instead of letting it propagate.
 */
package com.alibaba.android.dingtalk.permission.compat.dialog.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.R;
import com.alibaba.android.dingtalk.permission.compat.constant.Permissions;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

public class NeverAskDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Stays empty when no arguments were set, so the message is then formatted with an empty
        // string.
        String messageId = "";
        if (arguments != null) {
            String[] permissions = arguments.getStringArray("permissions");
            messageId = Permissions.message(getActivity(), permissions);
        }
        // The chosen permission text fills the format argument of the never-ask message resource.
        String message = getActivity().getString(R.string.dt_permission_never_ask_message, messageId);
        return new AlertDialog
                .Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(R.string.dt_common_cancel, null)
                .setPositiveButton(R.string.dt_common_go_setting, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity may have finished while the dialog was open, so the
                        // settings page is opened only while it is still active.
                        if (CommonUtils.isActivityActive(getActivity())) {
                            PermissionCompat.gotoPermissionPage(getActivity());
                        }
                    }
                })
                .create();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // On failure this returns -1 in place of a back stack id, after logging the error.
        try {
            return super.show(transaction, tag);
        } catch (Throwable throwable) {
            String message = "NeverAskDialog show failed, error=" + throwable.getMessage();
            TraceUtils.trace(message);
            return -1;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // On failure this logs the error, and the dialog is simply not shown.
            super.show(manager, tag);
        } catch (Throwable throwable) {
            String message = "NeverAskDialog show failed, error=" + throwable.getMessage();
            TraceUtils.trace(message);
        }
    }
}
