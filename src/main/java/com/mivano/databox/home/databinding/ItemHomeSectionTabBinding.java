/*
 * Binds the item_home_section_tab layout by adding that layout's contents straight into a caller's
 * parent, then looking up an ImageView and a LinearLayout inside that parent by id. inflate is the
 * usual entry point and passes the parent on to bind. bind either returns a binding holding both
 * views or throws naming the first id it could not find. Before its own body, each method asks the
 * static ISurgeon hook whether it supports that method's key, and if so returns the hook's result
 * instead.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionTabBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivVisible;

    @NonNull
    public final LinearLayout layoutTabGroup;

    public ItemHomeSectionTabBinding(@NonNull View rootView, @NonNull ImageView ivVisible,
            @NonNull LinearLayout layoutTabGroup) {
        this.rootView = rootView;
        this.ivVisible = ivVisible;
        this.layoutTabGroup = layoutTabGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The static field is copied to a local first, so the support check and the dispatch use
        // the same hook reference even if the field changes between them.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-637430648")) {
            return (View) surgeon.surgeon$dispatch("-637430648", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionTabBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1617099964")) {
            return (ItemHomeSectionTabBinding) surgeon.surgeon$dispatch("-1617099964", new Object[]{inflater, parent});
        }
        // Checked explicitly because the views are both added to and looked up in parent; there is
        // no detached root to fall back on.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument LayoutInflater.inflate attaches the content when given a parent. The
        // bound views are therefore found among parent's descendants, not in a returned view.
        inflater.inflate(R.layout.item_home_section_tab, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemHomeSectionTabBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-50765411")) {
            return (ItemHomeSectionTabBinding) surgeon.surgeon$dispatch("-50765411", new Object[]{rootView});
        }
        // Breaking out of the block reports the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ivVisible;
            ImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
            if (ivVisible == null) {
                break missingId;
            }

            id = R.id.layoutTabGroup;
            LinearLayout layoutTabGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabGroup == null) {
                break missingId;
            }

            return new ItemHomeSectionTabBinding((View) rootView, ivVisible, layoutTabGroup);
        }
        // id still holds the last id tried. If ivVisible is found but layoutTabGroup is not, the
        // message names layoutTabGroup's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
