/*
 * Serves as the base for bottom sheet dialog fragments: a subclass returns its content from
 * getContentView, and onCreateDialog places it in a BottomSheetDialog and gives the parent
 * container the bottom sheet background drawable. onStart makes the window background transparent,
 * so only that drawable shows. Cancel and dismiss events are passed on to the optional listener
 * fields after the framework handling runs.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * @description: 底部弹窗基类
 */
public abstract class DtBottomDialogFragment extends BottomSheetDialogFragment {

    public DialogInterface.OnCancelListener mOnCancelListener;
    public DialogInterface.OnDismissListener mOnDismissListener;

    public View mContentView;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs the framework handling first, then calls the optional listener; a null listener is
        // skipped.
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs on every onStart once the dialog and its window exist, replacing the
                // default window background with transparent.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        mContentView = getContentView(getContext(), dialog);
        dialog.setContentView(mContentView);
        // The content's parent exists only after setContentView, so this must follow it; the
        // background goes on that container, not on the subclass view.
        View parentView = (View) mContentView.getParent();
        parentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._ui_private_bg_bottom_sheet_dialog));
        return dialog;
    }

    /**
     * Called once per onCreateDialog with the new BottomSheetDialog; the returned view is kept in
     * mContentView.
     */
    @NonNull
    public abstract View getContentView(Context context, Dialog dialog);

}
