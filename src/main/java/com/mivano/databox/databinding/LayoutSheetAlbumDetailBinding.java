/*
 * Binds the layout_sheet_album_detail layout, whose FrameLayout root is its only referenced view.
 * The root is exposed both by getRoot and by the rootLayout field. bind needs no id lookups, so it
 * fails only on a null root or a root of another class.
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

public final class LayoutSheetAlbumDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, assigned from a cast in bind.
     */
    @NonNull
    public final FrameLayout rootLayout;

    private LayoutSheetAlbumDetailBinding(@NonNull FrameLayout rootView,
                                          @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSheetAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSheetAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; when attachToParent is true the root is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_sheet_album_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSheetAlbumDetailBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView when given null, before either
        // cast runs.
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException for a root that is not a FrameLayout. The constructor call
        // below repeats the same conversion for rootView.
        FrameLayout rootLayout = (FrameLayout) rootView;

        return new LayoutSheetAlbumDetailBinding((FrameLayout) rootView, rootLayout);
    }
}
