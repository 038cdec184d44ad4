/*
 * A DialogFragment whose Dialog is built by a caller-supplied OnCallDialog; cancel and dismiss
 * events go to listeners set in newInstance. All callbacks live only in fields and are never put
 * into arguments. A fragment the system recreates therefore has none of them: it shows the default
 * dialog and notifies no listeners.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 通用对话框：由{@link OnCallDialog}在需要时创建Dialog，并转发取消和关闭事件
 */
public class DtCommonDialogFragment extends DialogFragment {

    /**
     * Called from onCreateDialog each time the fragment builds its dialog.
     */
    public OnCallDialog mOnCallDialog;

    public DialogInterface.OnCancelListener mOnCancelListener;

    public DialogInterface.OnDismissListener mOnDismissListener;

    public static DtCommonDialogFragment newInstance(OnCallDialog callDialog, boolean cancelable,
                                                     DialogInterface.OnCancelListener cancelListener,
                                                     DialogInterface.OnDismissListener dismissListener) {
        DtCommonDialogFragment dialogFragment = new DtCommonDialogFragment();
        // Applies to the dialog the fragment shows: with false, neither back nor an outside touch
        // cancels it.
        dialogFragment.setCancelable(cancelable);
        dialogFragment.mOnCallDialog = callDialog;
        dialogFragment.mOnCancelListener = cancelListener;
        dialogFragment.mOnDismissListener = dismissListener;
        return dialogFragment;
    }

    @Deprecated
    public static DtCommonDialogFragment newInstance(OnCallDialog callDialog, boolean cancelable,
                                                     OnDialogCancelListener cancelListener) {
        // Legacy factory that sets only the no-argument cancel listener, with no dismiss listener.
        DtCommonDialogFragment dialogFragment = new DtCommonDialogFragment();
        dialogFragment.setCancelable(cancelable);
        dialogFragment.mOnCallDialog = callDialog;
        dialogFragment.mCancelListener = cancelListener;
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a callback, e.g. after the fragment is recreated, the default dialog is used.
        if (mOnCallDialog == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // The returned Dialog is shown and dismissed by the fragment, so the callback should not
        // show it itself.
        return mOnCallDialog.getDialog(getContext());
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // super runs first. When both listener styles are set, both fire, and the deprecated one
        // goes first.
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after the fragment's own dismiss handling; a cancelled dialog reaches onCancel
        // before this.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * 创建对话框
     */
    public interface OnCallDialog {
        /**
         * Called with the fragment's context each time a dialog is created.
         */
        Dialog getDialog(Context context);
    }

    // region Deprecated
    @Deprecated
    public OnDialogCancelListener mCancelListener;

    /**
     * No-argument cancel listener, set only by the deprecated factory.
     */
    @Deprecated
    public interface OnDialogCancelListener {
        void onCancel();
    }

    @Deprecated
    public interface IDialogResultListener<T> {
        void onDataResult(T result);
    }
    // endregion
}
