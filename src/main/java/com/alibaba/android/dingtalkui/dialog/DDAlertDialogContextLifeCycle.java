/*
 * Ties a Dialog to an Activity through the parent's lifecycle callbacks. The dialog is dismissed
 * when that Activity is destroyed, or when it pauses if setDismissOnPause(true) was called. stop
 * ends the binding early and dismisses the dialog.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * 跟随Activity的生命周期：Activity销毁时（或设置后在暂停时）关闭对话框，避免窗口泄漏
 */
public class DDAlertDialogContextLifeCycle extends DDDismissRequestContextLifeCycle {

    public Dialog mDialog;

    public boolean mDismissOnPause;

    public void start(Activity activity, final Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Kept so that stop, and therefore a pause, can dismiss it; the destroy request captures
        // the dialog on its own.
        mDialog = dialog;
        start(activity, new OnDismissImmeRequest() {
            @Override
            public void onDismissRequest() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 关闭对话框并停止跟随
     */
    public void stop() {
        Dialog dialog = mDialog;
        // Unregistering first ensures no later lifecycle callback touches this dialog.
        remove();
        mDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setDismissOnPause(boolean dismissOnPause) {
        mDismissOnPause = dismissOnPause;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only a pause of the bound Activity counts; other activities pausing are ignored.
        if (mDismissOnPause && activity == mActivity) {
            stop();
        }
    }
}
