/*
 * Binds the layout_home_title layout: a LinearLayout root with a TransferStateVignette, a
 * DotFrameLayout, two ImageViews and a LinearLayout, all found by id. inflate always creates the
 * root detached and optionally adds it to the given parent. bind then resolves the five children
 * in a fixed order and either returns a binding or throws naming the first id that was not found.
 * Before its body, each method asks the static ISurgeon hook whether it supports that method's key
 * and, if so, returns the hook's result instead.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;
import com.mivano.databox.uikit.actionbar.TransferStateVignette;
import com.mivano.databox.uikit.widgets.DotFrameLayout;

public final class LayoutHomeTitleBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TransferStateVignette btnTransfer;

    @NonNull
    public final DotFrameLayout dotTransfer;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout layoutSearch;

    public LayoutHomeTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TransferStateVignette btnTransfer, @NonNull DotFrameLayout dotTransfer,
            @NonNull ImageView ivScan, @NonNull ImageView ivSearch,
            @NonNull LinearLayout layoutSearch) {
        this.rootView = rootView;
        this.btnTransfer = btnTransfer;
        this.dotTransfer = dotTransfer;
        this.ivScan = ivScan;
        this.ivSearch = ivSearch;
        this.layoutSearch = layoutSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1077161690")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1077161690", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1871797153")) {
            return (LayoutHomeTitleBinding) surgeon.surgeon$dispatch("1871797153", new Object[]{inflater});
        }
        // Inflates with no parent and does not attach, so the caller must place getRoot() in a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-246599088")) {
            return (LayoutHomeTitleBinding) surgeon.surgeon$dispatch("-246599088", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.layout_home_title, parent, false);
        // addView is called on parent here, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeTitleBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1510560809")) {
            return (LayoutHomeTitleBinding) surgeon.surgeon$dispatch("-1510560809", new Object[]{rootView});
        }
        // Breaking out of the block reports the id of the first missing child view.
        int id;
        // Lookups run in this order and stop at the first null. If both btnTransfer and
        // layoutSearch are absent, only btnTransfer's id is reported.
        missingId: {
            id = R.id.btnTransfer;
            // findChildViewById is generic, so a view with this id but of another type fails with
            // ClassCastException at this assignment rather than with the missing-view error.
            TransferStateVignette btnTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnTransfer == null) {
                break missingId;
            }

            id = R.id.dotTransfer;
            DotFrameLayout dotTransfer = ViewBindings.findChildViewById(rootView, id);
            if (dotTransfer == null) {
                break missingId;
            }

            id = R.id.ivScan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.layoutSearch;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a missing child is
            // reported before a wrong root type.
            return new LayoutHomeTitleBinding((LinearLayout) rootView, btnTransfer, dotTransfer,
                ivScan, ivSearch, layoutSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
