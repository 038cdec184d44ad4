package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * @description: Dialog 中最顶层的抽象, 定义 Dialog 构造器基本方法
 */
public abstract class BaseBuilder<T extends BaseBuilder> {

    /**
     * All setters write into this shared parameter object. A subclass must assign it in its
     * constructor, or every setter and getter throws NullPointerException.
     */
    public CommonDialogParams mParams;
    public DialogFragment mDialogFragment = null;



    public FragmentManager getFragmentManager() {
        return mParams.mSupportFragmentManager;
    }

    /**
     * Passed as the fragment tag in show().
     */
    public abstract String getDialogTag();

    /**
     * Sets whether the dialog is cancelable or not. Default is true.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public T setCancelable(boolean cancelable) {
        mParams.mCancelable = cancelable;
        // Unchecked cast. It yields the right type only when the subclass declares itself as T.
        return (T) this;
    }

    public final boolean getCancelable() {
        return mParams.mCancelable;
    }

    /**
     * Sets the callback that will be called if the dialog is canceled.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public T setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mParams.mOnCancelListener = onCancelListener;
        return (T) this;
    }

    public final DialogInterface.OnCancelListener getOnCancelListener() {
        return mParams.mOnCancelListener;
    }

    /**
     * Sets the callback that will be called when the dialog is dismissed for any reason.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public T setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mParams.mOnDismissListener = onDismissListener;
        return (T) this;
    }

    public final DialogInterface.OnDismissListener getOnDismissListener() {
        return mParams.mOnDismissListener;
    }

    @NonNull
    public abstract DialogFragment create();

    /**
     * executePendingTransactions makes the add finish now, so the fragment is attached when show()
     * returns. Any exception (for example, showing after state was saved) is only printed, and the
     * created fragment is still returned.
     */
    public DialogFragment show() {
        DialogFragment dialog = create();
        mDialogFragment = dialog;
        try {
            dialog.show(getFragmentManager(), getDialogTag());
            getFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public boolean isShowing() {
        // Reads mDialogFragment, which show() sets to the fragment it creates. Returns false while that
        // field is null.
        Dialog dialog = mDialogFragment != null ? mDialogFragment.getDialog() : null;
        return dialog != null && dialog.isShowing();
    }


}
