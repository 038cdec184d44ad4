/*
 * Binds the item_follow_list_header layout, whose root is itself a single TextView. The inflate
 * overloads inflate the layout, attach it by hand if asked, and call bind. bind does no child
 * lookup and wraps the root as both fields. As in the other bindings, the static ISurgeon hook may
 * answer any method first when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemFollowListHeaderBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final TextView rootView;

    /**
     * Always the same object as rootView, because the header text is the root view itself.
     */
    @NonNull
    public final TextView tvHeader;

    public ItemFollowListHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-601414749")) {
            return (TextView) surgeon.surgeon$dispatch("-601414749", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemFollowListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1238564581")) {
            return (ItemFollowListHeaderBinding) surgeon.surgeon$dispatch("1238564581", new Object[]{inflater});
        }
        // Returns a detached header, since no parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "596822740")) {
            return (ItemFollowListHeaderBinding) surgeon.surgeon$dispatch("596822740",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Not attached during inflation, so bind receives the TextView root and not the parent.
        View root = inflater.inflate(R.layout.item_follow_list_header, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowListHeaderBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1668356773")) {
            return (ItemFollowListHeaderBinding) surgeon.surgeon$dispatch("-1668356773", new Object[]{rootView});
        }
        // With no children to look up, the only failure check is on the root. A null root throws
        // with the message rootView rather than a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here. Both constructor arguments
        // are this same reference.
        TextView tvHeader = (TextView) rootView;
        return new ItemFollowListHeaderBinding((TextView) rootView, tvHeader);
    }
}
