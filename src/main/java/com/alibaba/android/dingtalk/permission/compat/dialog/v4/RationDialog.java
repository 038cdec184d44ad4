/*
 * Collects pending PermissionRequest objects and asks the user to allow or deny the permissions
 * named in the "permissions" argument. Allow calls proceed on every collected request, while Deny
 * or cancelling the dialog calls cancel on each. After any of these outcomes the list is cleared,
 * so each request is resolved once. Requests are meant to be added with addPermissionRequest
 * before the user answers. The show overrides catch and log failures instead of throwing.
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

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;
import com.alibaba.android.dingtalk.permission.compat.R;
import com.alibaba.android.dingtalk.permission.compat.constant.Permissions;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.util.ArrayList;
import java.util.List;

public class RationDialog extends DialogFragment {

    /**
     * Requests waiting for the user's answer; emptied after Allow, Deny or cancel.
     */
    public final List<PermissionRequest> mPermissionRequests = new ArrayList<>();

    public void addPermissionRequest(PermissionRequest request) {
        // Null requests and requests already present by equals are ignored, so one request is
        // never proceeded or cancelled twice by a single answer.
        if (request == null || mPermissionRequests.contains(request)) {
            return;
        }
        mPermissionRequests.add(request);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String[] permissions = arguments.getStringArray("permissions");
            message = Permissions.message(getContext(), permissions);
        } else {
            message = "";
        }
        // The message uses the same template resource and permission text as the never-ask dialog.
        message = getContext().getString(R.string.dt_permission_never_ask_message, message);
        return new AlertDialog.Builder(getActivity())
            .setMessage(message)
            .setPositiveButton(R.string.dt_permission_allow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (PermissionRequest request : mPermissionRequests) {
                        request.proceed();
                    }
                    // Clearing after the loop stops a later cancel callback from cancelling
                    // requests that were already allowed.
                    mPermissionRequests.clear();
                }
            }).setNegativeButton(R.string.dt_permission_deny, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (PermissionRequest request : mPermissionRequests) {
                        request.cancel();
                    }
                    mPermissionRequests.clear();
                }
            }).create();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Throwable e) {
            TraceUtils.trace("RationDialog show failed, error=" + e.getMessage());
            // A failed show returns -1 instead of a back-stack id, and the collected requests
            // remain unresolved.
            return -1;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Throwable e) {
            TraceUtils.trace("RationDialog show failed, error=" + e.getMessage());
        }
    }

    /**
     * Dismissing the dialog without a button, for example with Back, counts as denial and cancels
     * every pending request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        for (PermissionRequest request : mPermissionRequests) {
            request.cancel();
        }
        mPermissionRequests.clear();

    }
}
