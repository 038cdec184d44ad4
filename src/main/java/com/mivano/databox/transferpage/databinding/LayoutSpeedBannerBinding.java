/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root, three
 * TextViews and a MarqueeTextView. inflate builds the view tree and passes its root to bind, and
 * bind looks up each child by id so that a returned instance has no null fields. If a child is
 * missing, bind throws with that child's resource name. Each public method first checks the static
 * dispatcher and returns its result when it takes the call.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;
import com.mivano.databox.transferpage.progressview.MarqueeTextView;

public final class LayoutSpeedBannerBinding implements ViewBinding {
    /**
     * Static dispatcher checked before each public method body; a supported key makes the method
     * return the dispatcher's result instead.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView countDown;

    @NonNull
    public final MarqueeTextView countDownRights;

    @NonNull
    public final TextView joinMembership;

    @NonNull
    public final TextView speedInfo;

    /**
     * Assigns the views without validation; bind is the path that checks them.
     */
    public LayoutSpeedBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countDown,
            @NonNull MarqueeTextView countDownRights, @NonNull TextView joinMembership, @NonNull TextView speedInfo) {
        this.rootView = rootView;
        this.countDown = countDown;
        this.countDownRights = countDownRights;
        this.joinMembership = joinMembership;
        this.speedInfo = speedInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "156501275")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("156501275", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutSpeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-789579711")) {
            return (LayoutSpeedBannerBinding) surgeon.surgeon$dispatch("-789579711", new Object[]{inflater});
        }
        // Passes a null parent and false, so the root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpeedBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2009810118")) {
            return (LayoutSpeedBannerBinding) surgeon.surgeon$dispatch("-2009810118",
                    new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot stays false so that the inflater returns the layout's root, which bind
        // requires; attaching is handled separately below.
        View root = inflater.inflate(R.layout.layout_speed_banner, parent, false);
        // Attaching needs a non-null parent; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpeedBannerBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "476592065")) {
            return (LayoutSpeedBannerBinding) surgeon.surgeon$dispatch("476592065", new Object[]{rootView});
        }
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // The ids are tried in order count_down, count_down_rights, join_membership,
            // speed_info, and id keeps the one being tried, so the error names the first absent
            // view.
            id = R.id.count_down;
            TextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.count_down_rights;
            // The found view is cast to MarqueeTextView on assignment; a view with this id of
            // another type throws ClassCastException instead of reaching the missing-view path.
            MarqueeTextView countDownRights = ViewBindings.findChildViewById(rootView, id);
            if (countDownRights == null) {
                break missingId;
            }

            id = R.id.join_membership;
            TextView joinMembership = ViewBindings.findChildViewById(rootView, id);
            if (joinMembership == null) {
                break missingId;
            }

            id = R.id.speed_info;
            TextView speedInfo = ViewBindings.findChildViewById(rootView, id);
            if (speedInfo == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutSpeedBannerBinding((ConstraintLayout) rootView, countDown, countDownRights, joinMembership,
                    speedInfo);
        }
        // Reached only through a break; getResourceName yields package:id/entry for the failed id,
        // for example one ending in id/join_membership, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
