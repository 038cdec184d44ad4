/*
 * Binds the item_remote_album_tags layout, a LinearLayout root holding one required tags text
 * view. inflate builds the tree and passes its root to bind, which resolves that single child and
 * returns a holder with both references; getRoot returns the root. When InstrumentAPI.support
 * accepts a method's key, that method, other than the constructor, is routed to $surgeonFlag's
 * surgeon$dispatch instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemRemoteAlbumTagsBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tags;

    public ItemRemoteAlbumTagsBinding(@NonNull LinearLayout rootView, @NonNull TextView tags) {
        this.rootView = rootView;
        this.tags = tags;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "610843716")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("610843716", new Object[]{this});
        } else {
            return rootView;
        }
    }

    @NonNull
    public static ItemRemoteAlbumTagsBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-1878626143")) {
            return (ItemRemoteAlbumTagsBinding) $surgeonFlag.surgeon$dispatch("-1878626143", new Object[]{inflater});
        } else {
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static ItemRemoteAlbumTagsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-1806496364")) {
            return (ItemRemoteAlbumTagsBinding) $surgeonFlag.surgeon$dispatch("-1806496364", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        } else {
            // Inflated without attaching, so the result is the item root that bind expects.
            // Attaching happens next and needs a non-null parent when attachToParent is true.
            View root = inflater.inflate(R.layout.item_remote_album_tags, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }
    }

    @NonNull
    public static ItemRemoteAlbumTagsBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1663987547")) {
            return (ItemRemoteAlbumTagsBinding) $surgeonFlag.surgeon$dispatch("1663987547", new Object[]{rootView});
        } else {
            // With only one required view there is no labeled block. A missing tags view throws at
            // once, and the message names the tags resource.
            int id = R.id.tags;
            TextView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                // Throws ClassCastException if the root of the bound view is not a LinearLayout.
                return new ItemRemoteAlbumTagsBinding((LinearLayout) rootView, tags);
            }
        }
    }
}
