/*
 * Wraps the item_change_cover_image layout, whose root is itself the ImageView. ivThumb and
 * rootView therefore hold the same view. The inflate overloads create the view and pass it to
 * bind, which looks up no children. The static hook may answer any method in place of its body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemChangeCoverImageBinding implements ViewBinding {
    /**
     * Consulted at the start of each method. A key accepted by InstrumentAPI.support sends the
     * call and its arguments to surgeon$dispatch, whose result is returned.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ImageView rootView;

    @NonNull
    public final ImageView ivThumb;

    public ItemChangeCoverImageBinding(@NonNull ImageView rootView, @NonNull ImageView ivThumb) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-240091667")) {
            return (ImageView) surgeon.surgeon$dispatch("-240091667", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemChangeCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "894401739")) {
            return (ItemChangeCoverImageBinding) surgeon.surgeon$dispatch("894401739", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeCoverImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1220419876")) {
            return (ItemChangeCoverImageBinding) surgeon.surgeon$dispatch("1220419876",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Attaching is left to the next step, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_change_cover_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeCoverImageBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-124233539")) {
            return (ItemChangeCoverImageBinding) surgeon.surgeon$dispatch("-124233539", new Object[]{rootView});
        }
        // The only check bind makes, since there are no children to find. A null root fails here
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the thumbnail view, so this cast is the same object as the root and
        // needs the root to be an ImageView.
        ImageView ivThumb = (ImageView) rootView;

        return new ItemChangeCoverImageBinding((ImageView) rootView, ivThumb);
    }
}
