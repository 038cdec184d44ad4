/*
 * Builds a two-button alert whose texts are string resource ids kept in the fragment arguments, so
 * the dialog can be rebuilt from them. The Builder collects the ids and options, get() adds the
 * request code and creates the fragment, and onCreateDialog reads them back. A button press
 * becomes a result sent to the target fragment when one is set, otherwise to the hosting activity
 * if it implements OnActivityResult.
 */
package com.taobao.taopai.business.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * An alert with a title, a message and two buttons. The answer goes back as a result on the
 * request code: RESULT_OK for the positive button, RESULT_CANCELED for the negative one. It goes
 * to the fragment that asked, or else to the activity, when that implements OnActivityResult.
 */
public class AlertDialogFragment extends ResponseDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Argument keys shared by the Builder, which writes them, and the fragment, which reads them.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceledOnTouchOutside";
    private static final String KEY_WINDOW_FEATURE = "windowFeature";
    private static final String KEY_REQUEST_CODE = "requestCode";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Bundle.getInt yields 0 for a missing key, and 0 is never a valid resource id, so each
        // unset text is left out; a button that was never set is not shown.
        if (args.getInt(KEY_TITLE) != 0) {
            builder.setTitle(args.getInt(KEY_TITLE));
        }
        if (args.getInt(KEY_MESSAGE) != 0) {
            builder.setMessage(args.getInt(KEY_MESSAGE));
        }
        if (args.getInt(KEY_POSITIVE) != 0) {
            builder.setPositiveButton(args.getInt(KEY_POSITIVE), this);
        }
        if (args.getInt(KEY_NEGATIVE) != 0) {
            builder.setNegativeButton(args.getInt(KEY_NEGATIVE), this);
        }
        AlertDialog dialog = builder.create();
        // Checked by presence rather than against 0, since a feature id can be 0; it is requested
        // on the built dialog before the dialog is shown.
        if (args.containsKey(KEY_WINDOW_FEATURE)) {
            dialog.supportRequestWindowFeature(args.getInt(KEY_WINDOW_FEATURE));
        }
        // Defaults to true when the builder never set it.
        dialog.setCanceledOnTouchOutside(args.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, including the negative one, is answered with RESULT_CANCELED.
        sendResult(which == DialogInterface.BUTTON_POSITIVE ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    @Override
    protected void sendResult(int resultCode, @Nullable Intent data) {
        // The target fragment takes precedence; without one, the request code comes from the
        // arguments (0 if get() never set it), and the result is dropped when the activity does
        // not implement OnActivityResult.
        if (getTargetFragment() != null) {
            super.sendResult(resultCode, data);
        } else if (getActivity() instanceof OnActivityResult) {
            ((OnActivityResult) getActivity()).onActivityResult(getArguments().getInt(KEY_REQUEST_CODE), resultCode, data);
        }
    }

    /**
     * Shows the dialog even after the activity's state is saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Added without a container, so only the dialog shows; the commit may be lost if the
        // activity's state is later restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public static class Builder extends ResponseDialogFragment.Builder<AlertDialogFragment> {
        private final Bundle args = new Bundle();

        public Builder() {
            super(AlertDialogFragment::new);
        }

        public Builder setTitleRes(@StringRes int title) {
            args.putInt(KEY_TITLE, title);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            args.putInt(KEY_MESSAGE, message);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text) {
            args.putInt(KEY_POSITIVE, text);
            return this;
        }

        public Builder setNegativeButton(@StringRes int text) {
            args.putInt(KEY_NEGATIVE, text);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            args.putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside);
            return this;
        }

        public Builder requestWindowFeature(int featureId) {
            args.putInt(KEY_WINDOW_FEATURE, featureId);
            return this;
        }

        @Override
        public void fillArguments(Bundle args) {
            // The base builder fills first, so this builder's entries overwrite any key they
            // share.
            super.fillArguments(args);
            args.putAll(this.args);
        }

        /**
         * The dialog for the activity, which gets the answer on the request code.
         */
        public AlertDialogFragment get(FragmentActivity activity, int requestCode) {
            AlertDialogFragment fragment = factory.get();
            Bundle args = new Bundle();
            fillArguments(args);
            // Written after fillArguments, so none of the builder's entries can override the
            // request code.
            args.putInt(KEY_REQUEST_CODE, requestCode);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
