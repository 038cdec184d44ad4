/*
 * Shows the rationale dialog for a set of permissions and attaches the caller's PermissionRequest
 * to it. It can be hosted by a support Fragment or an Activity. Entry points check that the host
 * activity is active, move to the main thread if needed, then choose a fragment manager the same
 * way as PermissionNeverAskUtils. Unlike that class, the permissions are not validated. The dialog
 * is tagged by a hash of the permission array, and every call adds its request to the found or new
 * dialog, so repeated calls can attach several requests to one dialog.
 */
package com.alibaba.android.dingtalk.permission.compat.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;
import com.alibaba.android.dingtalk.permission.compat.dialog.v4.RationDialog;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.util.Arrays;

/**
 * Permission ration
 */
public class PermissionRationUtils {
    /**
     * Tag
     */
    public static final String TAG = "PermissionRationUtils";

    /**
     * Dialog for support v4 Fragment
     */
    public static void showDialog(Fragment fragment, String[] permissions, PermissionRequest request) {
        // An inactive host ends the call here, so no dialog is shown and the request is never
        // attached.
        if (fragment == null || !CommonUtils.isActivityActive(fragment.getActivity())) {
            return;
        }
        showDialogPostMainThread(fragment, permissions, request);
    }

    /**
     * Dialog for support v4 Activity
     */
    public static void showDialog(@NonNull Activity activity, String[] permissions, PermissionRequest request) {
        if (!CommonUtils.isActivityActive(activity)) {
            return;
        }
        showDialogPostMainThread(activity, permissions, request);
    }

    /**
     * Show Dialog post main thread
     */
    public static void showDialogPostMainThread(final Fragment fragment, final String[] permissions, final PermissionRequest request) {
        // Fragment transactions must run on the main thread, so a call from another thread is
        // posted to the host activity's UI thread.
        if (CommonUtils.isMainThread()) {
            showDialogInternal(fragment, permissions, request);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialogInternal(fragment, permissions, request);
                }
            });
        }
    }

    /**
     * Show Dialog post main thread
     */
    public static void showDialogPostMainThread(final Activity activity, final String[] permissions, final PermissionRequest request) {
        if (CommonUtils.isMainThread()) {
            showDialogInternal(activity, permissions, request);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialogInternal(activity, permissions, request);
                }
            });
        }
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(Fragment fragment, String[] permissions, PermissionRequest request) {
        // This check is repeated because a posted call can run after the fragment has detached or
        // its activity has finished.
        if (fragment == null || !CommonUtils.isActivityActive(fragment.getActivity())) {
            return;
        }
        // The child fragment manager ties the dialog to the calling fragment's lifecycle.
        showDialogInternal(fragment.getChildFragmentManager(), permissions, request);
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(Activity activity, String[] permissions, PermissionRequest request) {
        if (!CommonUtils.isActivityActive(activity)) {
            return;
        }
        // A FragmentActivity gets the androidx manager and v4 RationDialog; any other Activity
        // gets the platform manager and the app-package RationDialog.
        if (activity instanceof FragmentActivity) {
            showDialogInternal(((FragmentActivity) activity).getSupportFragmentManager(), permissions, request);
        } else {
            showDialogInternal(activity.getFragmentManager(), permissions, request);
        }
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(FragmentManager fragmentManager, String[] permissions, PermissionRequest request) {
        try {
            // Arrays.hashCode depends on content and order, so the same permissions in the same
            // order give the same tag and the same dialog; a null array hashes to 0.
            String tag = TAG + "_" + Arrays.hashCode(permissions);
            // Args
            final Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            // Create
            RationDialog dialog = (RationDialog) fragmentManager.findFragmentByTag(tag);
            if (dialog == null) {
                dialog = new RationDialog();
                dialog.setArguments(args);
            }
            // Show
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
                // Running the pending transaction now makes the dialog findable by tag at once, so
                // a quick second call reuses it.
                fragmentManager.executePendingTransactions();
            }
            // Setup callback
            dialog.addPermissionRequest(request);
        } catch (Throwable e) {
            // Any failure, including one from addPermissionRequest, is traced and swallowed, so
            // the request may not be attached.
            TraceUtils.trace("PermissionRationUtils showDialogInternal error=" + e.getMessage());
        }
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(android.app.FragmentManager fragmentManager, String[] permissions, PermissionRequest request) {
        // This mirrors the androidx version above with the framework FragmentManager and the
        // app-package RationDialog.
        try {
            String tag = TAG + "_" + Arrays.hashCode(permissions);
            // Args
            final Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            // Create
            com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog dialog
                    = (com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog) fragmentManager.findFragmentByTag(tag);
            if (dialog == null) {
                dialog = new com.alibaba.android.dingtalk.permission.compat.dialog.app.RationDialog();
                dialog.setArguments(args);
            }
            // Show
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
                fragmentManager.executePendingTransactions();
            }
            // Setup callback
            dialog.addPermissionRequest(request);
        } catch (Throwable e) {
            TraceUtils.trace("PermissionRationUtils showDialogInternal error=" + e.getMessage());
        }
    }
}
