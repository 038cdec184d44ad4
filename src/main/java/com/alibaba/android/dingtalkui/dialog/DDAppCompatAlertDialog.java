/*
 * Wraps the AppCompat AlertDialog.Builder so the dialog is built once, shown only while its
 * Activity is alive, and bound to a DDAlertDialogContextLifeCycle. create() caches the dialog and
 * installs its own dismiss listener, which removes the lifecycle binding before calling the
 * caller's listener. show() creates, checks the Activity, shows and then starts the lifecycle;
 * dismiss() goes through the lifecycle instead of the dialog.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalkui.R;

/**
 * Description for DDAppCompatAlertDialog
 * Alert dialog builder,用于最基础的alertDialog显示。实现了对应生命周期管理。
 */
public class DDAppCompatAlertDialog {

    public static class Builder extends androidx.appcompat.app.AlertDialog.Builder {
        public AlertDialog mDialog = null;

        public DDAlertDialogContextLifeCycle mLifeCycle = null;
        public DialogInterface.OnDismissListener mOnDismissListener = null;
        public Activity mContext = null;

        public Builder(Context context) {
            this(context, R.style.DtTheme_Widget_Dialog_Alert_ThemeCompat);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException in the constructor.
            mContext = (Activity) context;
            mLifeCycle = new DDAlertDialogContextLifeCycle();
        }

        @Override
        public AlertDialog create() {
            // After the first call the cached dialog is returned, so builder setters called later
            // do not change it; show(boolean) pushes the cancelable flag onto the cache for that
            // reason.
            if (mDialog == null) {
                mDialog = super.create();
                // This listener is set on the dialog itself, because setOnDismissListener below
                // only stores the caller's callback and never passes it to the parent builder.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mLifeCycle != null)
                            mLifeCycle.remove();
                        if (mOnDismissListener != null) {
                            mOnDismissListener.onDismiss(dialog);
                        }
                    }
                });
            }

            return mDialog;
        }

        @Override
        public AlertDialog show() {
            AlertDialog dialog = create();
            // If the Activity is null, destroyed or finishing, the dialog is returned without
            // being shown. Errors from show() or start() are caught and printed, so the caller
            // still gets the dialog.
            if (isActivitySafeForDialog(mContext)) {
                try {
                    dialog.show();
                    mLifeCycle.start(mContext, dialog);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return dialog;
        }

        public AlertDialog show(boolean cancelable) {
            setCancelable(cancelable);
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return show();
        }

        /**
         * Asks the lifecycle to stop rather than dismissing directly, and returns the cached
         * dialog, which is null if create() never ran.
         */
        public AlertDialog dismiss() {
            if (mLifeCycle != null) {
                mLifeCycle.stop();
            }
            return mDialog;
        }

        public boolean isShowing() {
            Dialog dialog = mDialog;
            return dialog != null && dialog.isShowing();
        }

        @Override
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        public Builder setDismissOnPaused(boolean dismissOnPause) {
            mLifeCycle.setDismissOnPause(dismissOnPause);
            return this;
        }
    }

    /**
     * True only when the Activity is non-null, not destroyed and not finishing.
     */
    public static boolean isActivitySafeForDialog(Activity activity) {
        return !(activity == null || activity.isDestroyed() || activity.isFinishing());
    }
}
