/*
 * Binds the layout_home_banner layout: a LinearLayout root holding an ImageView and two TextViews.
 * inflate creates the root detached, optionally adds it to a parent, and passes it to bind. bind
 * looks up each child by id and either returns a binding or throws naming the first missing id.
 * Each method first lets the static ISurgeon hook answer for it when that hook supports the
 * method's key.
 */
package com.mivano.databox.home.databinding;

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
import com.mivano.databox.home.R;

public final class LayoutHomeBannerBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivTitleAction;

    /**
     * This is the same object as rootView. bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final TextView tvSubAction;

    @NonNull
    public final TextView tvTitle;

    public LayoutHomeBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleAction,
            @NonNull LinearLayout layoutRoot, @NonNull TextView tvSubAction,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivTitleAction = ivTitleAction;
        this.layoutRoot = layoutRoot;
        this.tvSubAction = tvSubAction;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1551645206")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1551645206", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-440833045")) {
            return (LayoutHomeBannerBinding) surgeon.surgeon$dispatch("-440833045", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1753657636")) {
            return (LayoutHomeBannerBinding) surgeon.surgeon$dispatch("1753657636", new Object[]{inflater, parent, attachToParent});
        }
        // The root is inflated detached and attached afterwards only on request, so the returned
        // view is always the layout's root. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeBannerBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2004048765")) {
            return (LayoutHomeBannerBinding) surgeon.surgeon$dispatch("2004048765", new Object[]{rootView});
        }
        // Breaking out of the block reports the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ivTitleAction;
            ImageView ivTitleAction = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleAction == null) {
                break missingId;
            }

            // The root is reused as layoutRoot instead of being searched for, so the layout needs
            // no child with that id. A root that is not a LinearLayout fails here with
            // ClassCastException, before tvSubAction is looked up.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.tvSubAction;
            TextView tvSubAction = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAction == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutHomeBannerBinding((LinearLayout) rootView, ivTitleAction, layoutRoot,
                tvSubAction, tvTitle);
        }
        // id holds the last id tried. If ivTitleAction and tvSubAction are found but tvTitle is
        // not, the message names tvTitle's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
