/*
 * Holds typed references to the views of one inflated layout: a FrameLayout root with an ImageView
 * and four TextViews below it. inflate builds the view tree and passes its root to bind, and bind
 * fills the fields by looking up each child id in turn. A missing child makes bind throw instead
 * of returning a partly filled object. As with the other bindings, every public method first lets
 * the static dispatcher take the call.
 */
package com.mivano.databox.transferpage.databinding;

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
import com.mivano.databox.transferpage.R;

public final class LayoutCouponBannerBinding implements ViewBinding {
    /**
     * Read before each public method body; if InstrumentAPI.support accepts the key, the
     * dispatcher's result is returned in place of the normal result.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView countDown;

    @NonNull
    public final TextView couponInfo;

    @NonNull
    public final TextView downloadRights;

    @NonNull
    public final TextView useCoupon;

    /**
     * Accepts the views as given; null checks happen only in bind.
     */
    public LayoutCouponBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
            @NonNull TextView countDown, @NonNull TextView couponInfo, @NonNull TextView downloadRights,
            @NonNull TextView useCoupon) {
        this.rootView = rootView;
        this.close = close;
        this.countDown = countDown;
        this.couponInfo = couponInfo;
        this.downloadRights = downloadRights;
        this.useCoupon = useCoupon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-870890190")) {
            return (FrameLayout) surgeon.surgeon$dispatch("-870890190", new Object[]{this});
        }
        // Returns the FrameLayout that bind received, so it is the same object the caller inflated
        // or passed to bind.
        return rootView;
    }

    @NonNull
    public static LayoutCouponBannerBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1769463741")) {
            return (LayoutCouponBannerBinding) surgeon.surgeon$dispatch("-1769463741", new Object[]{inflater});
        }
        // Equivalent to inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCouponBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1712791772")) {
            return (LayoutCouponBannerBinding) surgeon.surgeon$dispatch("-1712791772",
                    new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false here, so the inflater returns the layout's own root; attaching, if
        // wanted, is done by addView below.
        View root = inflater.inflate(R.layout.layout_coupon_banner, parent, false);
        // A null parent together with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCouponBannerBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1509427907")) {
            return (LayoutCouponBannerBinding) surgeon.surgeon$dispatch("-1509427907", new Object[]{rootView});
        }
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // The five ids are checked in a fixed order, close first and use_coupon last, and the
            // error reports the first that is absent: with close present and both count_down and
            // coupon_info missing, the message names count_down.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.count_down;
            TextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.coupon_info;
            TextView couponInfo = ViewBindings.findChildViewById(rootView, id);
            if (couponInfo == null) {
                break missingId;
            }

            id = R.id.download_rights;
            TextView downloadRights = ViewBindings.findChildViewById(rootView, id);
            if (downloadRights == null) {
                break missingId;
            }

            id = R.id.use_coupon;
            TextView useCoupon = ViewBindings.findChildViewById(rootView, id);
            if (useCoupon == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after all five
            // children have been found.
            return new LayoutCouponBannerBinding((FrameLayout) rootView, close, countDown, couponInfo, downloadRights,
                    useCoupon);
        }
        // getResourceName gives the full name of the failed id, package:id/entry, for example one
        // ending in id/download_rights; the exception is NullPointerException rather than an
        // unchecked cast failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
