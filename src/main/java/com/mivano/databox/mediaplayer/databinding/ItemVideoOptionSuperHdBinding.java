/*
 * Binds the item_video_option_super_hd layout: it inflates it or takes an already-inflated root
 * and resolves nine child views into final fields. inflate without a parent delegates to the
 * three-argument inflate, and that method always ends in bind. bind looks the children up in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Every public
 * method can be taken over by surgeon$dispatch when InstrumentAPI.support accepts the static
 * $surgeonFlag for that method's key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.mediaplayer.R;

public final class ItemVideoOptionSuperHdBinding implements ViewBinding {
    /**
     * One hook for the whole class; a non-accepting value lets each method run its normal body.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView icCheck;

    @NonNull
    public final ImageView ivInTrail;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivSuperHd;

    @NonNull
    public final PayWallRelativeLayout payTagLayout;

    @NonNull
    public final TextView tvCapacityTip;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFreeTrail;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * Assigns the fields without validation; bind only calls it after finding all nine views.
     */
    public ItemVideoOptionSuperHdBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView icCheck, @NonNull ImageView ivInTrail, @NonNull ImageView ivInfo,
            @NonNull ImageView ivSuperHd, @NonNull PayWallRelativeLayout payTagLayout,
            @NonNull TextView tvCapacityTip, @NonNull TextView tvDesc, @NonNull TextView tvFreeTrail,
            @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.icCheck = icCheck;
        this.ivInTrail = ivInTrail;
        this.ivInfo = ivInfo;
        this.ivSuperHd = ivSuperHd;
        this.payTagLayout = payTagLayout;
        this.tvCapacityTip = tvCapacityTip;
        this.tvDesc = tvDesc;
        this.tvFreeTrail = tvFreeTrail;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1578309261")) {
            return (FrameLayout) surgeon.surgeon$dispatch("-1578309261", new Object[]{this});
        }
        // Returns the FrameLayout root that bind cast from the view it bound.
        return rootView;
    }

    @NonNull
    public static ItemVideoOptionSuperHdBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1654149883")) {
            return (ItemVideoOptionSuperHdBinding) surgeon.surgeon$dispatch("-1654149883", new Object[]{inflater});
        }
        // Delegates with a null parent and no attaching, so the root is left for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoOptionSuperHdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1321286490")) {
            return (ItemVideoOptionSuperHdBinding) surgeon.surgeon$dispatch("-1321286490",
                    new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false here, so the inflater returns the layout's root and not the
        // parent, and bind receives that layout root.
        View root = inflater.inflate(R.layout.item_video_option_super_hd, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoOptionSuperHdBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-121535315")) {
            return (ItemVideoOptionSuperHdBinding) surgeon.surgeon$dispatch("-121535315", new Object[]{rootView});
        }
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // A break jumps past the constructor call to the error lines, so exactly one missing id
        // gets reported.
        missingId: {
            id = R.id.ic_check;
            // Lookups search below rootView, not rootView itself; if rootView is not a ViewGroup,
            // nothing is found and ic_check becomes the reported id.
            ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
            if (icCheck == null) {
                break missingId;
            }

            id = R.id.ivInTrail;
            ImageView ivInTrail = ViewBindings.findChildViewById(rootView, id);
            if (ivInTrail == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            // The resource ids mix naming styles (iv_super_hd next to ivInfo); each must match the
            // layout's id exactly, or bind throws at that step.
            id = R.id.iv_super_hd;
            ImageView ivSuperHd = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperHd == null) {
                break missingId;
            }

            id = R.id.payTagLayout;
            PayWallRelativeLayout payTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (payTagLayout == null) {
                break missingId;
            }

            id = R.id.tvCapacityTip;
            TextView tvCapacityTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCapacityTip == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvFreeTrail;
            TextView tvFreeTrail = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeTrail == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout passes every lookup but fails this cast with
            // ClassCastException.
            return new ItemVideoOptionSuperHdBinding((FrameLayout) rootView, icCheck, ivInTrail,
                    ivInfo, ivSuperHd, payTagLayout, tvCapacityTip, tvDesc, tvFreeTrail, tvSubtitle);
        }
        // id still holds the first missing view's id, since the lookups stop there; for example,
        // when ivInfo and tvDesc are both absent, the message names ivInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
