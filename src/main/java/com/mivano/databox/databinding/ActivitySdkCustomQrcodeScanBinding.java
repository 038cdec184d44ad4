/*
 * Gives typed access to the six child views of the QR-scan layout, whose root must be a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required id in a fixed order and builds the holder only once every view is found;
 * otherwise it throws a NullPointerException that names the first absent id. Each instance only
 * keeps the references it was built with and holds no other state.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

/**
 * Contains references to the layout's views and has factory methods for inflating the layout.
 */
public final class ActivitySdkCustomQrcodeScanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView scanBgImageView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView confirmTextView;

    @NonNull
    public final TextView subTitleTextView;

    @NonNull
    public final TextView textView;

    /**
     * Private, so every instance comes from bind, and each argument has already passed its null
     * check there.
     */
    private ActivitySdkCustomQrcodeScanBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView scanBgImageView, @NonNull Button cancelButton,
                                               @NonNull Button confirmButton, @NonNull TextView confirmTextView,
                                               @NonNull TextView subTitleTextView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.scanBgImageView = scanBgImageView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.confirmTextView = confirmTextView;
        this.subTitleTextView = subTitleTextView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySdkCustomQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root stays unattached, so the caller has to place getRoot()
        // into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create layout params suited to it, but
        // attachment is always false here. With true, inflate returns the parent instead of this
        // layout's root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_sdk_custom_qrcode_scan, parent, false);
        // attachToParent set to true requires a non-null parent; with null, the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomQrcodeScanBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so only the first gap is reported. For example, if both
            // buttons are absent, id still holds aliuser_scan_cancelButton when the block is left.
            id = R.id.aliuser_scan_bg_imageview;
            // findViewById searches rootView and its descendants. A view that has this id but a
            // different class fails at the cast with ClassCastException, not with the missing-view
            // message.
            ImageView scanBgImageView = (ImageView) rootView.findViewById(id);
            if (scanBgImageView == null) {
                break missingId;
            }

            id = R.id.aliuser_scan_cancelButton;
            Button cancelButton = (Button) rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.aliuser_scan_confirmButton;
            Button confirmButton = (Button) rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.aliuser_scan_confirmTextView;
            TextView confirmTextView = (TextView) rootView.findViewById(id);
            if (confirmTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_scan_subTitleTextView;
            TextView subTitleTextView = (TextView) rootView.findViewById(id);
            if (subTitleTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_scan_textview;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root of another type
            // raises ClassCastException instead of the missing-view error.
            return new ActivitySdkCustomQrcodeScanBinding((LinearLayout) rootView, scanBgImageView,
                    cancelButton, confirmButton, confirmTextView, subTitleTextView, textView);
        }
        // Reached only through a break, so id always holds the lookup that failed. getResourceName
        // yields the package:type/entry form, so the message names the exact id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
