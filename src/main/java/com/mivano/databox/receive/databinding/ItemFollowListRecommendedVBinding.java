/*
 * Binds the item_follow_list_recommended_v layout: a ConstraintLayout root with a subscription
 * TextView, a cover ImageView and three further TextViews. It matches
 * ItemFollowListRecommendedHBinding except for the extra tvNumber view, so the same IDs resolve
 * here under a different layout root. The inflate overloads inflate without attaching, optionally
 * add the root to the parent, and pass it to bind. bind builds the binding only when all five
 * children exist. Each method can first be answered by the static ISurgeon hook when
 * InstrumentAPI.support accepts its key.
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

public final class ItemFollowListRecommendedVBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSubscription;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final TextView tvContext;

    @NonNull
    public final TextView tvName;

    /**
     * The one view absent from the recommended_h binding. bind requires it, so a root inflated
     * from that layout fails on tvNumber.
     */
    @NonNull
    public final TextView tvNumber;

    public ItemFollowListRecommendedVBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSubscription, @NonNull ImageView imgCover,
            @NonNull TextView tvContext, @NonNull TextView tvName, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.btnSubscription = btnSubscription;
        this.imgCover = imgCover;
        this.tvContext = tvContext;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "127137218")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("127137218", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemFollowListRecommendedVBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1891548187")) {
            return (ItemFollowListRecommendedVBinding) surgeon.surgeon$dispatch("-1891548187",
                    new Object[]{inflater});
        }
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowListRecommendedVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1908156048")) {
            return (ItemFollowListRecommendedVBinding) surgeon.surgeon$dispatch("-1908156048",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Never attached during inflation, because attaching would make inflate return the parent
        // instead of this root.
        View root = inflater.inflate(R.layout.item_follow_list_recommended_v, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowListRecommendedVBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-401478345")) {
            return (ItemFollowListRecommendedVBinding) surgeon.surgeon$dispatch("-401478345",
                    new Object[]{rootView});
        }
        int id;
        // id holds the ID being searched, so after a break it names the first absent view. The
        // order is btnSubscription, imgCover, tvContext, tvName, tvNumber.
        missingId: {
            id = R.id.btnSubscription;
            TextView btnSubscription = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscription == null) {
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

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ItemFollowListRecommendedVBinding((ConstraintLayout) rootView,
                    btnSubscription, imgCover, tvContext, tvName, tvNumber);
        }
        // The NullPointerException carries the package:type/name of the missing ID, not its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
