/*
 * Explains that the listed permissions can no longer be requested and offers Cancel or a button
 * that opens the app's permission settings. onCreateDialog reads the permission names from the
 * "permissions" string array in the arguments and turns them into display text. The two show
 * overrides swallow any throwable from the fragment transaction and only log it, so a failed show
 * never reaches the caller.
 */
package com.alibaba.android.dingtalk.permission.compat.dialog.v4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.R;
import com.alibaba.android.dingtalk.permission.compat.constant.Permissions;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

public class NeverAskDialog extends DialogFragment {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = null;
        // Without arguments the permission text is an empty string, so the template is still
        // formatted with no permission names.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String[] permissions = arguments.getStringArray("permissions");
            message = Permissions.message(getContext(), permissions);
        } else {
            message = "";
        }
        // The readable permission list is substituted into the never-ask template resource to give
        // the final message.
        message = getContext().getString(R.string.dt_permission_never_ask_message, message);
        return new AlertDialog.Builder(getActivity())
            .setMessage(message)
            .setNegativeButton(R.string.dt_common_cancel, null)
            .setPositiveButton(R.string.dt_common_go_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The click may arrive after the host activity has started finishing, so the
                    // settings page is opened only while it is still active.
                    if (CommonUtils.isActivityActive(getActivity())) {
                        PermissionCompat.gotoPermissionPage(getActivity());
                    }
                }
            }).create();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            // The result is the back-stack id returned by the framework.
            return super.show(transaction, tag);
        } catch (Throwable e) {
            TraceUtils.trace("NeverAskDialog show failed, error=" + e.getMessage());
            // On any failure this returns -1 in place of a back-stack id.
            return -1;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Throwable e) {
            TraceUtils.trace("NeverAskDialog show failed, error=" + e.getMessage());
        }
    }

}
