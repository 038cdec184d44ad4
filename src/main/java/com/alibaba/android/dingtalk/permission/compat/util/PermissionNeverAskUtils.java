/*
 * Shows the never-ask dialog for a set of permissions, hosted by a support Fragment or an
 * Activity. Each public entry checks that the host activity is active and the permissions are
 * valid, then moves to the main thread if needed. It then picks a fragment manager: the fragment's
 * child manager, a FragmentActivity's support manager (both with the v4 dialog), or the platform
 * manager with the app dialog. The dialog is tagged by a hash of the array, so repeated calls with
 * the same permissions find the existing dialog instead of stacking new ones.
 */
package com.alibaba.android.dingtalk.permission.compat.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalk.permission.compat.dialog.v4.NeverAskDialog;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.util.Arrays;

/**
 * Permission never ask
 */
public class PermissionNeverAskUtils {
    /**
     * Tag
     */
    public static final String TAG = "PermissionNeverAskUtils";

    /**
     * Dialog for support v4 Fragment
     */
    public static void showDialog(Fragment fragment, @NonNull String[] permissions) {
        // This check runs before any posting so no work is queued for a dead host. The fragment's
        // activity is also needed below to reach the UI thread.
        if (fragment == null || !CommonUtils.isActivityActive(fragment.getActivity())) {
            return;
        }
        if (!CommonUtils.isPermissionsValid(permissions)) {
            return;
        }
        showDialogPostMainThread(fragment, permissions);
    }

    /**
     * Dialog for support v4 Activity
     */
    public static void showDialog(@NonNull Activity activity, @NonNull String[] permissions) {
        if (!CommonUtils.isActivityActive(activity)) {
            return;
        }
        if (!CommonUtils.isPermissionsValid(permissions)) {
            return;
        }
        showDialogPostMainThread(activity, permissions);
    }

    /**
     * Show Dialog post main thread
     */
    public static void showDialogPostMainThread(final Fragment fragment, final String[] permissions) {
        // Fragment transactions must run on the main thread, so a call from another thread is
        // posted to the host activity's UI thread.
        if (CommonUtils.isMainThread()) {
            showDialogInternal(fragment, permissions);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialogInternal(fragment, permissions);
                }
            });
        }
    }

    /**
     * Show Dialog post main thread
     */
    public static void showDialogPostMainThread(final Activity activity, final String[] permissions) {
        if (CommonUtils.isMainThread()) {
            showDialogInternal(activity, permissions);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialogInternal(activity, permissions);
                }
            });
        }
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(Fragment fragment, String[] permissions) {
        // The checks are repeated because a posted call can run after the activity has finished or
        // the fragment has detached.
        if (fragment == null || !CommonUtils.isActivityActive(fragment.getActivity())) {
            return;
        }
        if (!CommonUtils.isPermissionsValid(permissions)) {
            return;
        }
        // The child fragment manager ties the dialog's lifetime to the calling fragment rather
        // than to its activity.
        showDialogInternal(fragment.getChildFragmentManager(), permissions);
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(Activity activity, String[] permissions) {
        if (!CommonUtils.isActivityActive(activity)) {
            return;
        }
        if (!CommonUtils.isPermissionsValid(permissions)) {
            return;
        }
        // A FragmentActivity gets the androidx manager and v4 dialog; any other Activity gets the
        // platform manager and the app-package dialog.
        if (activity instanceof FragmentActivity) {
            showDialogInternal(((FragmentActivity) activity).getSupportFragmentManager(), permissions);
        } else {
            showDialogInternal(activity.getFragmentManager(), permissions);
        }
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(FragmentManager fragmentManager, String[] permissions) {
        try {
            // Arrays.hashCode depends on content and order, so the same permissions in the same
            // order map to the same tag, while a reordered array normally gets another tag.
            String tag = TAG + "_" + Arrays.hashCode(permissions);
            // Args
            final Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            // Create
            NeverAskDialog dialog = (NeverAskDialog) fragmentManager.findFragmentByTag(tag);
            if (dialog == null) {
                dialog = new NeverAskDialog();
                dialog.setArguments(args);
            }
            // Show
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
                // Running the pending transaction now makes the dialog findable by tag at once, so
                // a second call straight after reuses it instead of adding a duplicate.
                fragmentManager.executePendingTransactions();
            }
        } catch (Throwable e) {
            // Any failure, for example a commit after state was saved, is only traced and never
            // reaches the caller.
            TraceUtils.trace("PermissionRationUtils showDialogInternal error=" + e.getMessage());
        }
    }

    /**
     * Show Dialog
     */
    public static void showDialogInternal(android.app.FragmentManager fragmentManager, String[] permissions) {
        // This mirrors the androidx version above, using the framework FragmentManager and the
        // app-package dialog for plain Activities.
        try {
            String tag = TAG + "_" + Arrays.hashCode(permissions);
            // Args
            final Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            // Create
            com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog dialog
                    = (com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog) fragmentManager.findFragmentByTag(tag);
            if (dialog == null) {
                dialog = new com.alibaba.android.dingtalk.permission.compat.dialog.app.NeverAskDialog();
                dialog.setArguments(args);
            }
            // Show
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
                fragmentManager.executePendingTransactions();
            }
        } catch (Throwable e) {
            TraceUtils.trace("PermissionRationUtils showDialogInternal error=" + e.getMessage());
        }
    }
}
