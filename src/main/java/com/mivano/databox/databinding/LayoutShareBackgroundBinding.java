/*
 * Binds the layout_share_background layout, whose root FrameLayout is the only view it references.
 * With no child lookups, bind cannot fail on a missing id; it only rejects a null root and casts
 * the rest.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

import java.util.Objects;

public final class LayoutShareBackgroundBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutShareBackgroundBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareBackgroundBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching, if requested, happens afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareBackgroundBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView before the cast is
        // reached.
        Objects.requireNonNull(rootView, "rootView");

        // Any root that is not a FrameLayout throws ClassCastException here.
        return new LayoutShareBackgroundBinding((FrameLayout) rootView);
    }
}
