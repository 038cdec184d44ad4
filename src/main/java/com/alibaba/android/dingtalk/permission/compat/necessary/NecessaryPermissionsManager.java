/*
 * Process-wide singleton that tracks whether the "necessary" permissions, here READ_PHONE_STATE
 * only, are granted, and caches a positive answer in mHasNecessaryPermissions. check() only
 * queries the system, while checkRequest() also asks the user through PermissionCompat and reacts
 * to grant, rationale, denial or never-ask. When a grant is detected, onGrant notifies every
 * registered callback. If the gray switch disables the feature, the permission is treated as held.
 * A denial shows a dialog that cannot be dismissed without finishing the activity.
 */
package com.alibaba.android.dingtalk.permission.compat.necessary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.R;
import com.alibaba.android.dingtalk.permission.compat.avoid.AvoidOnRequestPermission;
import com.alibaba.android.dingtalk.permission.compat.avoid.IPermissionCallback;
import com.alibaba.android.dingtalk.permission.compat.util.PermissionGrayUtils;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.util.HashSet;

public class NecessaryPermissionsManager {

    /**
     * Holds the application context when one exists, so the singleton does not keep an Activity
     * alive; otherwise it keeps the context it was given.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context sContext;
    @SuppressLint("StaticFieldLeak")
    public static volatile NecessaryPermissionsManager sInstance;

    /**
     * Both check() and checkRequest() use this array, but showDeniedDialog looks only at
     * READ_PHONE_STATE.
     */
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * Identifies this manager's requests in both request paths used by checkRequest.
     */
    public static final int REQUEST_CODE = 1009;

    /**
     * Listeners notified by onGrant; every access synchronizes on the set itself.
     */
    public final HashSet<NecessaryPermissionsCallback> mCallbacks;
    public boolean mHasNecessaryPermissions;

    public NecessaryPermissionsManager(Context context) {
        if (context.getApplicationContext() == null) {
            sContext = context;
        } else {
            sContext = context.getApplicationContext();
        }
        mCallbacks = new HashSet<>();
        // Starts false, so the first check() or checkRequest() asks the system.
        mHasNecessaryPermissions = false;
    }

    /**
     * Double-checked locking on a volatile field: only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static NecessaryPermissionsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NecessaryPermissionsManager.class) {
                if (sInstance == null) {
                    sInstance = new NecessaryPermissionsManager(context);
                }
            }
        }
        return sInstance;
    }

    public void registerCallback(NecessaryPermissionsCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(NecessaryPermissionsCallback callback) {
        synchronized (mCallbacks) {
            // Removing a callback that was never registered, or null, is a no-op for HashSet.
            mCallbacks.remove(callback);
        }
    }

    /**
     * @deprecated 请使用{@link #check()}
     */
    @Deprecated
    public boolean hasNecessaryPermissions() {
        return mHasNecessaryPermissions;
    }

    /**
     * 检查是否已经拥有核心权限，和{@link #checkRequest(Activity)}的区别是这里不进行权限请求
     *
     * @return true 核心权限已经被授权
     */
    public synchronized boolean check() {
        // A cached true returns at once without asking the system again.
        if (mHasNecessaryPermissions ) {
            return true;
        }

        // With the check disabled, the flag is set to true without calling onGrant, so registered
        // callbacks are not notified.
        if (!PermissionGrayUtils.isNecessaryPermissionsCheckEnabled(sContext)) {
            TraceUtils.trace("NecessaryPermissionsManager disabled");
            mHasNecessaryPermissions = true;
            return true;
        }

        // preGrant is always true here because a true flag already returned above; onGrant
        // therefore fires whenever this call first finds the permission granted.
        boolean preGrant = !mHasNecessaryPermissions;
        mHasNecessaryPermissions = PermissionCompat.hasSelfPermissions(sContext, PERMISSIONS);
        TraceUtils.trace("NecessaryPermissionsManager.check=" + mHasNecessaryPermissions);
        if (preGrant && mHasNecessaryPermissions) {
            onGrant();
        }

        return mHasNecessaryPermissions;
    }

    /**
     * 检查并且申请核心权限，如果拥有权限直接跳过
     *
     * @param activity 申请权限的页面，确保页面处于前台
     */
    public synchronized void checkRequest(Activity activity) {
        checkRequest(activity, null);
    }

    /**
     * 检查并且申请核心权限，如果拥有权限直接跳过
     *
     * @param activity 申请权限的页面，确保页面处于前台
     * @param callback 权限申请回调
     */
    public synchronized void checkRequest(final Activity activity, final NecessaryPermissionsCallback callback) {
        // Both shortcut paths notify only the callback passed in, not the registered callbacks.
        if (mHasNecessaryPermissions) {
            if (callback != null) {
                callback.onGrant();
            }
            return;
        }

        // The gray switch is read with the activity here, but with sContext in check().
        if (!PermissionGrayUtils.isNecessaryPermissionsCheckEnabled(activity)) {
            TraceUtils.trace("NecessaryPermissionsManager disabled");
            mHasNecessaryPermissions = true;
            if (callback != null) {
                callback.onGrant();
            }
            return;
        }

        // Each outcome updates the cached flag first, so a later check() sees the latest answer.
        PermissionCompat.checkRequestPermissions(activity, REQUEST_CODE, PERMISSIONS, new IPermissionCallback() {
            @Override
            public void grant() {
                mHasNecessaryPermissions = true;
                if (callback != null) {
                    callback.onGrant();
                }
                // The per-call callback runs before the registered callbacks.
                NecessaryPermissionsManager.this.onGrant();
                TraceUtils.trace("NecessaryPermissionsManager.checkRequest, grant");
            }

            @Override
            public void showRation() {
                mHasNecessaryPermissions = false;
                // The request is repeated at once with this same callback, so its result comes
                // back to these four methods.
                AvoidOnRequestPermission.requestPermissions(activity, REQUEST_CODE, PERMISSIONS, this);
                TraceUtils.trace("NecessaryPermissionsManager.checkRequest, showRation");
            }

            @Override
            public void onDenied() {
                mHasNecessaryPermissions = false;
                // neverAsk false selects the plain request message and the "go allow" button.
                showDeniedDialog(activity, false);
                TraceUtils.trace("NecessaryPermissionsManager.checkRequest, onDenied");
            }

            @Override
            public void onNeverAsk() {
                mHasNecessaryPermissions = false;
                showDeniedDialog(activity, true);
                TraceUtils.trace("NecessaryPermissionsManager.checkRequest, onNeverAsk");
            }
        });
    }

    /**
     * Copies the set under its lock and iterates over the copy, so callbacks can register or
     * unregister without a ConcurrentModificationException and without the lock held.
     */
    public final void onGrant() {
        HashSet<NecessaryPermissionsCallback> callbacks;
        synchronized (mCallbacks) {
            callbacks = (HashSet<NecessaryPermissionsCallback>) mCallbacks.clone();
        }
        for (NecessaryPermissionsCallback callback : callbacks) {
            if (callback != null) {
                callback.onGrant();
            }
        }
        TraceUtils.trace("NecessaryPermissionsManager, onGrant");
    }

    public final void showDeniedDialog(final Activity activity, boolean neverAsk) {
        if (!CommonUtils.isActivityActive(activity)) {
            return;
        }

        // message stays 0 when READ_PHONE_STATE is already held by the time this runs.
        int message = 0;
        if (!PermissionCompat.hasSelfPermissions(activity, Manifest.permission.READ_PHONE_STATE)) {
            if (neverAsk) {
                message = R.string.dt_permission_request_message_read_phone_state;
            } else {
                message = R.string.dt_permission_read_phone_state_request;
            }
        }
        // In that case the flag is set to true and no dialog is shown, and onGrant is not called.
        if (message <= 0) {
            mHasNecessaryPermissions = true;
            return;
        }
        TraceUtils.trace("NecessaryPermissionsManager, showDeniedDialog");
        // Both positive labels lead to the same action: opening the permission page.
        int positiveBtn = neverAsk ? R.string.dt_common_go_setting : R.string.dt_permission_go_allow;
        final AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.dt_permission_request_title)
            .setMessage(message)
            .setNegativeButton(R.string.dt_common_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (CommonUtils.isActivityActive(activity)) {
                        activity.finish();
                    }
                }
            })
            .setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both buttons finish the activity, so the user cannot stay on it after
                    // refusing.
                    if (CommonUtils.isActivityActive(activity)) {
                        PermissionCompat.gotoPermissionPage(activity);
                        activity.finish();
                    }
                }
            })
            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming Back, together with setCancelable(false) and no outside-touch
                    // cancel, leaves the two buttons as the only way to close the dialog.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            }).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        // A failure to show the dialog is logged and not rethrown.
        try {
            dialog.show();
        } catch (Throwable e) {
            TraceUtils.trace("NecessaryPermissionsManager, showDeniedDialog failed, error=" + e.getMessage());
        }
    }
}
