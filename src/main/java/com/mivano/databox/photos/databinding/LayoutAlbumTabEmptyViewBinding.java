/*
 * Gives typed access to the views of layout_album_tab_empty_view: a LinearLayout root holding a
 * TextView named button, an ImageView and a TextView. Both inflate overloads end in bind, which
 * finds each child by id and either builds the holder or throws an error naming the first id it
 * could not find. Every method first offers the call to the static ISurgeon hook through
 * InstrumentAPI.support. When the hook accepts the method's key, the method returns what the
 * hook's dispatch produces and skips its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutAlbumTabEmptyViewBinding implements ViewBinding {
    /**
     * Static hook read at the top of every method. Each method passes its own key string to
     * InstrumentAPI.support and packs its arguments, or this, into an Object array for dispatch.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public LayoutAlbumTabEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook accepts this key, its dispatch result is cast to LinearLayout and returned
        // in place of the stored root. A result of any other type throws ClassCastException.
        if (InstrumentAPI.support(surgeon, "1794508241")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1794508241", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutAlbumTabEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1580584511")) {
            return (LayoutAlbumTabEmptyViewBinding) surgeon.surgeon$dispatch("-1580584511", new Object[]{inflater});
        }
        // With no parent, the inflated root gets no layout params from a container and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlbumTabEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            final ViewGroup parent, final boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1419992250")) {
            return (LayoutAlbumTabEmptyViewBinding) surgeon.surgeon$dispatch("1419992250", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false, so inflate returns the layout's own root rather than the parent.
        // A non-null parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.layout_album_tab_empty_view, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true and a null parent,
        // this line throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlbumTabEmptyViewBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1768806721")) {
            return (LayoutAlbumTabEmptyViewBinding) surgeon.surgeon$dispatch("1768806721", new Object[]{rootView});
        }
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id just
        // searched, so the code after the block can name exactly which view was missing. Lookups
        // run in the order button, imageView, textView, and the first absent one is the one
        // reported.
        missingId:
        {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a LinearLayout. Any other type throws
            // ClassCastException instead of the missing-view error.
            return new LayoutAlbumTabEmptyViewBinding((LinearLayout) rootView, button, imageView,
                    textView);
        }
        // Reached only through a break. getResourceName returns the package:type/entry form, so a
        // missing imageView is reported as com.mivano.databox.photos:id/imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
