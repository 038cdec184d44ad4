/*
 * Binds the item_follow_list layout: a ConstraintLayout root with two ImageViews, three TextViews
 * and one plain View. inflate(inflater) delegates to the three-argument inflate, which inflates
 * the layout, optionally attaches it, and hands the root to bind. bind resolves all six children
 * under that root and either returns a complete binding or throws naming the missing ID. Before
 * its own body runs, each method may be answered by the static ISurgeon hook when
 * InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemFollowListBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMore;

    /**
     * Typed as a plain View, so callers can only use generic View operations such as visibility on
     * it without a cast.
     */
    @NonNull
    public final View hasMessage;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final TextView tvContext;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvName;

    public ItemFollowListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMore,
            @NonNull View hasMessage, @NonNull ImageView imgCover, @NonNull TextView tvContext,
            @NonNull TextView tvDateTime, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.hasMessage = hasMessage;
        this.imgCover = imgCover;
        this.tvContext = tvContext;
        this.tvDateTime = tvDateTime;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-967315491")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-967315491", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-360930363")) {
            return (ItemFollowListBinding) surgeon.surgeon$dispatch("-360930363", new Object[]{inflater});
        }
        // With a null parent and no attach, the root gets no layout params from a container until
        // one adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "507260282")) {
            return (ItemFollowListBinding) surgeon.surgeon$dispatch("507260282",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflation never attaches, because with attachToRoot true LayoutInflater returns the
        // parent rather than this layout's root. The parent, when non-null, only shapes the layout
        // params.
        View root = inflater.inflate(R.layout.item_follow_list, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowListBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1299017601")) {
            return (ItemFollowListBinding) surgeon.surgeon$dispatch("1299017601", new Object[]{rootView});
        }
        int id;
        // The label lets any failed lookup jump to the error path below. At that point id holds
        // the ID that was just searched. Lookups run in the order btnMore, hasMessage, imgCover,
        // tvContext, tvDateTime, tvName, so only the first missing one is reported.
        missingId: {
            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.hasMessage;
            View hasMessage = ViewBindings.findChildViewById(rootView, id);
            if (hasMessage == null) {
                break missingId;
            }

            id = R.id.imgCover;
            ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.tvContext;
            TextView tvContext = ViewBindings.findChildViewById(rootView, id);
            if (tvContext == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new ItemFollowListBinding((ConstraintLayout) rootView, btnMore, hasMessage,
                    imgCover, tvContext, tvDateTime, tvName);
        }
        // getResourceName gives the package:type/name form of the ID, which makes the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
