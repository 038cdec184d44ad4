/*
 * Gives typed access to the three views of the verification layout: an OverFrameLayout and two
 * text views under a LinearLayout root. Both inflate overloads create the tree and pass its root
 * to bind. bind finds each id in order and throws a NullPointerException naming the first one
 * missing; it builds the holder only when all three exist.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.login.havana.view.OverFrameLayout;

/**
 * Contains references to the layout's views and has factory methods for inflating the layout.
 */
public final class ActivitySdkCustomVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's own OverFrameLayout, so the layout must declare that class at
     * aliuser_verify_root or the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final OverFrameLayout verifyRootView;

    @NonNull
    public final TextView verifyTipsTextView;

    @NonNull
    public final TextView verifyTips2TextView;

    /**
     * Private; bind is the only caller, and it supplies the views in lookup order.
     */
    private ActivitySdkCustomVerificationBinding(@NonNull LinearLayout rootView,
                                                 @NonNull OverFrameLayout verifyRootView,
                                                 @NonNull TextView verifyTipsTextView, @NonNull TextView verifyTips2TextView) {
        this.rootView = rootView;
        this.verifyRootView = verifyRootView;
        this.verifyTipsTextView = verifyTipsTextView;
        this.verifyTips2TextView = verifyTips2TextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySdkCustomVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is left unattached, so the caller must place getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomVerificationBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while attachment stays false so that inflate returns
        // this layout's root rather than the parent; a true flag with a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_sdk_custom_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomVerificationBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Order matters for the error. For example, if both tip views are absent, id holds
            // aliuser_verify_tips when the block is left, and aliuser_verify_tips2 is never looked
            // up.
            id = R.id.aliuser_verify_root;
            OverFrameLayout verifyRootView = (OverFrameLayout) rootView.findViewById(id);
            if (verifyRootView == null) {
                break missingId;
            }

            id = R.id.aliuser_verify_tips;
            TextView verifyTipsTextView = (TextView) rootView.findViewById(id);
            if (verifyTipsTextView == null) {
                break missingId;
            }

            id = R.id.aliuser_verify_tips2;
            TextView verifyTips2TextView = (TextView) rootView.findViewById(id);
            if (verifyTips2TextView == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all three lookups succeed, so a root of
            // another type throws ClassCastException, not the missing-view error.
            return new ActivitySdkCustomVerificationBinding((LinearLayout) rootView, verifyRootView,
                    verifyTipsTextView, verifyTips2TextView);
        }
        // getResourceName returns the package:type/entry form, so the message names the exact
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
