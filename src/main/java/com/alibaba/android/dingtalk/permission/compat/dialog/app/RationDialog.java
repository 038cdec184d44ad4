/*
 * Asks the user to allow or deny pending permission requests, then resolves every queued
 * PermissionRequest with proceed or cancel. Callers queue requests through addPermissionRequest
 * before showing the dialog. The message is built from the "permissions" argument the same way as
 * in the never-ask dialog. Allow, Deny and cancelling the dialog each resolve the whole queue and
 * then empty it, so a later event finds nothing left to resolve.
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

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;
import com.alibaba.android.dingtalk.permission.compat.R;
import com.alibaba.android.dingtalk.permission.compat.constant.Permissions;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.util.ArrayList;
import java.util.List;

public class RationDialog extends DialogFragment {

    /**
     * Pending requests, each resolved once by a button or by onCancel and then removed.
     */
    public final List<PermissionRequest> mPermissionRequests = new ArrayList<>();

    /**
     * Ignores null and any request already queued, as judged by equals, so no request is proceeded
     * or cancelled twice.
     */
    public void addPermissionRequest(PermissionRequest provider) {
        if (provider != null && !mPermissionRequests.contains(provider)) {
            mPermissionRequests.add(provider);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String messageId = "";
        if (arguments != null) {
            String[] permissions = arguments.getStringArray("permissions");
            messageId = Permissions.message(getActivity(), permissions);
        }
        String message = getActivity().getString(R.string.dt_permission_never_ask_message, messageId);
        return new AlertDialog
                .Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.dt_permission_allow, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (PermissionRequest provider : mPermissionRequests) {
                            provider.proceed();
                        }
                        // Clearing after resolving keeps a later event, such as onCancel, from
                        // resolving the same requests again.
                        mPermissionRequests.clear();
                    }
                })
                .setNegativeButton(R.string.dt_permission_deny, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (PermissionRequest provider : mPermissionRequests) {
                            provider.cancel();
                        }
                        mPermissionRequests.clear();
                    }
                })
                .create();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            // On failure this returns -1 after logging, so callers get no exception.
            return super.show(transaction, tag);
        } catch (Throwable throwable) {
            String message = "RationDialog show failed, error=" + throwable.getMessage();
            TraceUtils.trace(message);
            return -1;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Throwable throwable) {
            String message = "RationDialog show failed, error=" + throwable.getMessage();
            TraceUtils.trace(message);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The super call runs first; then every still-queued request is cancelled, the same as
        // pressing Deny.
        super.onCancel(dialog);
        for (PermissionRequest permissionRequest : mPermissionRequests) {
            permissionRequest.cancel();
        }
        // Emptying the queue keeps the requests from being resolved again if the dialog fires
        // another event.
        mPermissionRequests.clear();
    }
}
