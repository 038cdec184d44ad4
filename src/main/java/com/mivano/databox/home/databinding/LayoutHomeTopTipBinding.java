/*
 * Binds the layout_home_top_tip layout: a LinearLayout root holding an ImageView and a TextView,
 * both found by id. The one-argument inflate defers to the three-argument one. That overload
 * inflates the root detached, adds it to parent only on request, and hands it to bind. Each method
 * first lets the static ISurgeon hook take the call when the hook supports that method's key.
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

public final class LayoutHomeTopTipBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivTipIcon;

    @NonNull
    public final TextView tvTipTitle;

    public LayoutHomeTopTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTipIcon,
            @NonNull TextView tvTipTitle) {
        this.rootView = rootView;
        this.ivTipIcon = ivTipIcon;
        this.tvTipTitle = tvTipTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1712770352")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1712770352", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutHomeTopTipBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1257731041")) {
            return (LayoutHomeTopTipBinding) surgeon.surgeon$dispatch("-1257731041", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeTopTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1099673060")) {
            return (LayoutHomeTopTipBinding) surgeon.surgeon$dispatch("1099673060", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false so that inflate returns the layout's own root rather than parent.
        // parent then only supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_home_top_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeTopTipBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1884613443")) {
            return (LayoutHomeTopTipBinding) surgeon.surgeon$dispatch("-1884613443", new Object[]{rootView});
        }
        // Breaking out of the block reports the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ivTipIcon;
            // Returns null when no descendant of rootView has this id, which sends control to the
            // error path below.
            ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTipIcon == null) {
                break missingId;
            }

            id = R.id.tvTipTitle;
            TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle == null) {
                break missingId;
            }

            // The root is cast after both lookups, so a missing child is reported before a root
            // that is not a LinearLayout.
            return new LayoutHomeTopTipBinding((LinearLayout) rootView, ivTipIcon, tvTipTitle);
        }
        // id still names the lookup that failed. If ivTipIcon is found but tvTipTitle is not, the
        // message carries tvTipTitle's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
