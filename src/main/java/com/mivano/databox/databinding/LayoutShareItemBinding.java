/*
 * Binds the layout_share_item layout, a ConstraintLayout root holding a thumbnail image view and
 * the FrameLayout around it. inflate inflates with attachToRoot false, optionally adds the root to
 * the parent, then calls bind. bind resolves both children by id and throws if either is absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.ThumbnailImageView;

public final class LayoutShareItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names reverse the id order: this field is bound to iv_thumb, and thumbLayout is bound
     * to layout_thumb.
     */
    @NonNull
    public final ThumbnailImageView thumbImage;

    @NonNull
    public final FrameLayout thumbLayout;

    private LayoutShareItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ThumbnailImageView thumbImage,
                                   @NonNull FrameLayout thumbLayout) {
        this.rootView = rootView;
        this.thumbImage = thumbImage;
        this.thumbLayout = thumbLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; a true attachToParent needs a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.layout_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareItemBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one is reported by its id.
        int id;
        // iv_thumb is checked before layout_thumb, so a layout lacking both reports iv_thumb.
        missingId: {
            ThumbnailImageView thumbImage = rootView.findViewById(R.id.iv_thumb);
            if (thumbImage == null) {
                id = R.id.iv_thumb;
                break missingId;
            }
            FrameLayout thumbLayout = rootView.findViewById(R.id.layout_thumb);
            if (thumbLayout == null) {
                id = R.id.layout_thumb;
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new LayoutShareItemBinding((ConstraintLayout) rootView, thumbImage, thumbLayout);
        }
        // The message carries the package-qualified resource name rather than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
