/*
 * The Builder collects string resource ids and options, fillArguments writes them into the
 * fragment's arguments, and get() creates the fragment with its target and request code.
 * onCreateDialog rebuilds the AlertDialog from those arguments alone, so a recreated fragment
 * shows the same dialog. onStart and onStop tie an optional orientation listener to the time the
 * dialog is visible, and each button answers through sendResult.
 */
package com.taobao.taopai.ui.record;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.taopai.business.ui.common.ResponseDialogFragment;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;

/**
 * An alert dialog whose answer goes back to the requesting fragment as RESULT_OK (positive
 * button) or RESULT_CANCELED (negative button) on the request code. With rotation enabled, the
 * dialog turns against the device's rotation so that it stays upright to the user.
 */
public class RotateAlertDialogFragment extends ResponseDialogFragment {

    /**
     * These keys must match between fillArguments and onCreateDialog.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_WINDOW_FEATURE = "window_feature";
    private static final String KEY_ENABLE_ROTATE = "enable_rotate";

    /**
     * Set only between onStart and onStop, and only when rotation is enabled.
     */
    private TPScreenOrientationListenerImpl mOrientationListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The Builder's fields default to 0, so a 0 here means "not set": no message and no button
        // is added for it.
        int message = args.getInt(KEY_MESSAGE);
        if (message != 0) {
            builder.setMessage(message);
        }
        int positive = args.getInt(KEY_POSITIVE);
        if (positive != 0) {
            builder.setPositiveButton(positive, (dialog, which) -> sendResult(Activity.RESULT_OK, null));
        }
        int negative = args.getInt(KEY_NEGATIVE);
        if (negative != 0) {
            builder.setNegativeButton(negative, (dialog, which) -> sendResult(Activity.RESULT_CANCELED, null));
        }
        AlertDialog dialog = builder.create();
        // The window feature is optional, so presence is checked instead of comparing with 0; it
        // is requested on the new dialog before the dialog is shown.
        if (args.containsKey(KEY_WINDOW_FEATURE)) {
            dialog.supportRequestWindowFeature(args.getInt(KEY_WINDOW_FEATURE));
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (requireArguments().getBoolean(KEY_ENABLE_ROTATE)) {
            mOrientationListener = new TPScreenOrientationListenerImpl(requireContext(),
                    new TPScreenOrientationListenerImpl.OrientationCustomListener() {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            Dialog dialog = getDialog();
                            if (dialog != null && dialog.getWindow() != null) {
                                // The dialog turns opposite to the device: orientation 90 gives
                                // 270, and 0 gives 360, which draws the same as upright.
                                dialog.getWindow().getDecorView().setRotation(360 - orientation);
                            }
                        }
                    });
            mOrientationListener.enable();
        }
    }

    @Override
    public void onStop() {
        if (mOrientationListener != null) {
            // Stops rotation updates once the dialog is hidden; clearing the field lets the next
            // onStart build a new listener.
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        super.onStop();
    }

    /**
     * Adds the dialog at once, so that its dialog and buttons exist when this returns; allowed
     * after the host's state is saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, @Nullable String tag) {
        manager.beginTransaction()
                .add(this, tag)
                .commitNowAllowingStateLoss();
    }

    public static class Builder extends ResponseDialogFragment.Builder<RotateAlertDialogFragment> {
        private int message;
        private int positiveButton;
        private int negativeButton;
        /**
         * An Integer, so "not requested" stays apart from every feature id, 0 included.
         */
        private Integer windowFeature;
        private boolean enableRotate;

        public Builder() {
            super(RotateAlertDialogFragment::new);
        }

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(int text) {
            this.negativeButton = text;
            return this;
        }

        public Builder requestWindowFeature(int featureId) {
            this.windowFeature = featureId;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        @Override
        public void fillArguments(Bundle args) {
            // The superclass writes its arguments first, then this class adds its own keys.
            super.fillArguments(args);
            args.putInt(KEY_MESSAGE, message);
            args.putInt(KEY_POSITIVE, positiveButton);
            args.putInt(KEY_NEGATIVE, negativeButton);
            if (windowFeature != null) {
                args.putInt(KEY_WINDOW_FEATURE, windowFeature);
            }
            args.putBoolean(KEY_ENABLE_ROTATE, enableRotate);
        }

        /**
         * The dialog, answering the target fragment on the request code.
         */
        public RotateAlertDialogFragment get(Fragment target, int requestCode) {
            // The factory is the RotateAlertDialogFragment::new passed to the superclass
            // constructor, so each call makes a new fragment.
            RotateAlertDialogFragment fragment = factory.get();
            Bundle args = new Bundle();
            fillArguments(args);
            fragment.setArguments(args);
            // The target and the request code are where the answer from sendResult goes.
            fragment.setTargetFragment(target, requestCode);
            return fragment;
        }
    }
}
