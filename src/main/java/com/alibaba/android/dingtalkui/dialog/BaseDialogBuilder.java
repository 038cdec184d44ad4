/*
 * Builds a standard dialog from one shared CommonDialogParams: each setter writes a title, message
 * or button text and listener into mParams and returns the builder cast to T, so calls chain.
 * create() does not build the dialog at once; it hands a DtCommonDialogFragment a callback that
 * builds a themed AlertDialog.Builder, sets an optional custom title from the subclass, and lets
 * the subclass add its content through onCreateBuilder. Subclasses supply both hooks and the tag,
 * and show() in BaseBuilder calls create() and shows the result.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.R;

/**
 * @description: 一般的对话框中会用到的一些属性, 比如标题、消息内容、按钮属性、点击事件等
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder> extends BaseBuilder<BaseDialogBuilder> {

    /**
     * CommonDialogParams starts with mCancelable set to true, so the dialog is cancelable unless
     * setCancelable(false) is called.
     */
    public BaseDialogBuilder(@NonNull Context context, @NonNull FragmentManager supportFragmentManager) {
        mParams = new CommonDialogParams(context, supportFragmentManager);
    }

    public T setTitle(String title) {
        mParams.mTitle = title;
        return (T) this;
    }

    public T setTitle(@StringRes int title) {
        mParams.mTitle = mParams.mContext.getString(title);
        return (T) this;
    }

    public final String getTitle() {
        return mParams.mTitle;
    }

    public T setCustomTitle(@Nullable View view) {
        mParams.mCustomTitleView = view;
        return (T) this;
    }

    public final View getCusomTitle() {
        return mParams.mCustomTitleView;
    }

    public T setMessage(@StringRes int message) {
        mParams.mMessage = mParams.mContext.getString(message);
        return (T) this;
    }

    public T setMessage(String message) {
        mParams.mMessage = message;
        return (T) this;
    }

    public final String getMessage() {
        return mParams.mMessage;
    }

    /**
     * 设置 Positive Button 的文字
     *
     * @param positiveButtonText Positive Button 的文字
     */
    public T setPositiveButton(@StringRes int positiveButtonText) {
        mParams.mPositiveButtonText = mParams.mContext.getString(positiveButtonText);
        return (T) this;
    }

    public T setPositiveButton(String positiveButtonText) {
        mParams.mPositiveButtonText = positiveButtonText;
        return (T) this;
    }

    /**
     * These overloads set both text and listener; the one-argument overloads change only the text
     * and leave any earlier listener in place.
     */
    public T setPositiveButton(@StringRes int positiveButtonText,
                               final DialogInterface.OnClickListener listener) {
        mParams.mPositiveButtonText = mParams.mContext.getString(positiveButtonText);
        mParams.mPositiveButtonListener = listener;
        return (T) this;
    }

    public T setPositiveButton(String positiveButtonText,
                               final DialogInterface.OnClickListener listener) {
        mParams.mPositiveButtonText = positiveButtonText;
        mParams.mPositiveButtonListener = listener;
        return (T) this;
    }

    public final String getPositiveButtonText() {
        return mParams.mPositiveButtonText;
    }

    public final DialogInterface.OnClickListener getPositiveButtonListener() {
        return mParams.mPositiveButtonListener;
    }

    /**
     * Same rules as the positive button: the text-only overloads keep a listener set by an earlier
     * call.
     */
    public T setNegativeButton(String negativeButtonText) {
        mParams.mNegativeButtonText = negativeButtonText;
        return (T) this;
    }

    public T setNegativeButton(@StringRes int negativeButtonText) {
        mParams.mNegativeButtonText = mParams.mContext.getString(negativeButtonText);
        return (T) this;
    }

    public T setNegativeButton(@StringRes int negativeButtonText,
                               final DialogInterface.OnClickListener listener) {
        mParams.mNegativeButtonText = mParams.mContext.getString(negativeButtonText);
        mParams.mNegativeButtonListener = listener;
        return (T) this;
    }

    public T setNegativeButton(String negativeButtonText,
                               final DialogInterface.OnClickListener listener) {
        mParams.mNegativeButtonText = negativeButtonText;
        mParams.mNegativeButtonListener = listener;
        return (T) this;
    }

    public final String getNegativeButtonText() {
        return mParams.mNegativeButtonText;
    }

    public final DialogInterface.OnClickListener getNegativeButtonListener() {
        return mParams.mNegativeButtonListener;
    }

    @Override
    @NonNull
    public DialogFragment create() {
        // getCancelable() and both listeners are read here, when create() runs, and passed to the
        // fragment as values; changing them on the builder afterwards does not reach this
        // fragment.
        DialogFragment dialog = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                // A new themed builder is made each time the fragment asks for a dialog.
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                // A null header leaves the AlertDialog's own title area in use. The header is set
                // before onCreateBuilder runs, so the subclass still sees and can change the
                // builder afterwards.
                View customHeader = BaseDialogBuilder.this.onCreateCustomTitle(context);
                if (customHeader != null) {
                    mBuilder.setCustomTitle(customHeader);
                }
                BaseDialogBuilder.this.onCreateBuilder(context, mBuilder);
                return mBuilder.create();
            }
        }, getCancelable(), getOnCancelListener(), getOnDismissListener());
        return dialog;
    }

    /**
     * Returns the header view, or null to add no custom title.
     */
    public abstract View onCreateCustomTitle(Context context);

    /**
     * Called after the custom title is set and before create(), so everything configured here ends
     * up in the dialog.
     */
    public abstract void onCreateBuilder(Context context, AlertDialog.Builder mBuilder);

}
