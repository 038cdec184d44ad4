/*
 * Wraps one file-info row: a LinearLayout root with a thumbnail ImageView and two TextViews for
 * file name and size. Both inflate overloads end in bind, which looks up the three views under the
 * root and stores them in public final fields. An absent view makes bind throw a
 * NullPointerException naming its id. Other bindings call this bind on child views they find, so
 * this class also backs their nested slots.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionFileInfoBinding implements ViewBinding {
    // Patch hook: when it supports a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    public ItemShareSubscriptionFileInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivThumbnail, @NonNull TextView tvFileName,
            @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // Returns the hook's result when the hook supports this id; otherwise returns the root
        // fixed at construction.
        if (InstrumentAPI.support(surgeon, "-1493745172")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1493745172", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1231719901")) {
            return (ItemShareSubscriptionFileInfoBinding) surgeon.surgeon$dispatch("-1231719901",
                    new Object[]{inflater});
        }
        // No parent is passed, so the inflated root is returned without being attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionFileInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1290397792")) {
            return (ItemShareSubscriptionFileInfoBinding) surgeon.surgeon$dispatch("-1290397792",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The root is never attached during inflation, so the inflater returns it directly for
        // bind. attachToParent adds it afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_share_subscription_file_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionFileInfoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1775394439")) {
            return (ItemShareSubscriptionFileInfoBinding) surgeon.surgeon$dispatch("-1775394439",
                    new Object[]{rootView});
        }
        int id;
        // id is reassigned before each lookup so that, after a break, it names the view that
        // failed.
        missingId: {
            id = R.id.ivThumbnail;
            // The view is cast to ImageView on assignment; a view of another type under this id
            // throws ClassCastException.
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // Checked last, so it is reported only when the thumbnail and name views were both
            // found.
            id = R.id.tvFileSize;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            // Requires the bound root to be a LinearLayout. When this bind is called from a parent
            // binding, that is the slot view it found.
            return new ItemShareSubscriptionFileInfoBinding((LinearLayout) rootView, ivThumbnail,
                    tvFileName, tvFileSize);
        }
        // Builds the message from the full resource name of the missing id, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
