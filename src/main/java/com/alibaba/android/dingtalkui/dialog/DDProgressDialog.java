package com.alibaba.android.dingtalkui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.dingtalkui.R;

/**
 * Description for DDProgressDialog
 * 对该dialog进行生命周期绑定, 仅在 Activity 可用时显示。
 */
public class DDProgressDialog extends ProgressDialog implements DDDismissRequestContextLifeCycle.OnDismissImmeRequest {

    public Context mContext;


    public DDDismissRequestContextLifeCycle mLifeCycle = null;

    public DDProgressDialog(Context context) {
        this(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
    }

    /**
     * The context is kept so show() can check it. A non-Activity context means show() never
     * displays anything.
     */
    public DDProgressDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Show a progress dialog.
     * You can change some settings of the dialog and treat the dialog object as if it was
     * non-static.
     *
     * @param context           the parent context
     * @param title             the title text for the dialog's window
     * @param message           the text to be displayed in the dialog
     * @param indeterminate     true if the dialog should be indeterminate, false otherwise
     */
    public static DDProgressDialog show(Context context, CharSequence title, CharSequence message,
                                        boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    /**
     * Show a progress dialog.
     * You can change some settings of the dialog and treat the dialog object as if it was
     * non-static.
     *
     * @param context           the parent context
     * @param title             the title text for the dialog's window
     * @param message           the text to be displayed in the dialog
     * @param indeterminate     true if the dialog should be indeterminate, false otherwise
     * @param cancelable        true if the dialog is cancelable, false otherwise
     *
     */
    public static DDProgressDialog show(Context context, CharSequence title,
                                        CharSequence message, boolean indeterminate, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        DDProgressDialog dialog = new DDProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Any failure to show is ignored silently. The dialog is returned whether or not it
        // appeared.
        try {
            dialog.show();
        } catch (Throwable throwable) {

        }
        return dialog;
    }

    @Override
    public void show() {
        try {
            // Shows only on an Activity that is neither finishing nor destroyed; otherwise the
            // call does nothing.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) (mContext);
                if (DDAppCompatAlertDialog.isActivitySafeForDialog(activity)) {
                    super.show();
                    // The lifecycle helper is created on first show and reused on later shows.
                    if (mLifeCycle == null) {
                        mLifeCycle = new DDDismissRequestContextLifeCycle();
                    }
                    mLifeCycle.start(activity, this);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // remove() runs before super.dismiss(), so the helper is detached whenever the caller
        // dismisses.
        if (mLifeCycle != null) {
            mLifeCycle.remove();
        }
        super.dismiss();
    }

    @Override
    public final void onDismissRequest() {
        super.dismiss();
    }
}
