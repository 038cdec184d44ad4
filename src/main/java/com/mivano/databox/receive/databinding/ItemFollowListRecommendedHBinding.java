/*
 * Binds the item_follow_list_recommended_h layout: a ConstraintLayout root with a subscription
 * TextView, a cover ImageView and two more TextViews. inflate(inflater) calls the three-argument
 * inflate, which inflates the layout, attaches it by hand if requested, and hands the root to
 * bind. bind resolves all four children under that root and throws naming the first missing one.
 * Every method first gives the static ISurgeon hook the call when InstrumentAPI.support accepts
 * its key.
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

public final class ItemFollowListRecommendedHBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A TextView here, while the btnMore IDs in the other follow-list bindings are an ImageView or
     * a TextView depending on the layout.
     */
    @NonNull
    public final TextView btnSubscription;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final TextView tvContext;

    @NonNull
    public final TextView tvName;

    public ItemFollowListRecommendedHBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSubscription, @NonNull ImageView imgCover,
            @NonNull TextView tvContext, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnSubscription = btnSubscription;
        this.imgCover = imgCover;
        this.tvContext = tvContext;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-347165424")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-347165424", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemFollowListRecommendedHBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-396320091")) {
            return (ItemFollowListRecommendedHBinding) surgeon.surgeon$dispatch("-396320091",
                    new Object[]{inflater});
        }
        // No parent and no attach, so the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowListRecommendedHBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-779666860")) {
            return (ItemFollowListRecommendedHBinding) surgeon.surgeon$dispatch("-779666860",
                    new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false so that the return value is this layout's root. When the parent is
        // non-null, it only supplies layout params.
        View root = inflater.inflate(R.layout.item_follow_list_recommended_h, parent, false);
        if (attachToParent) {
            // The caller must pass a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowListRecommendedHBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2074686363")) {
            return (ItemFollowListRecommendedHBinding) surgeon.surgeon$dispatch("2074686363",
                    new Object[]{rootView});
        }
        int id;
        // Each lookup sets id first, so a break leaves id naming the missing view. The check order
        // is btnSubscription, imgCover, tvContext, tvName.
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

            // A root of any type other than ConstraintLayout throws ClassCastException at this
            // cast.
            return new ItemFollowListRecommendedHBinding((ConstraintLayout) rootView,
                    btnSubscription, imgCover, tvContext, tvName);
        }
        // The resource name turns the numeric ID into package:type/name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
