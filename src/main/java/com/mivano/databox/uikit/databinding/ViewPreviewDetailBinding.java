/*
 * Binds R.layout.view_preview_detail, keeping its root RelativeLayout with an icon image and title
 * and subtitle text views. Calls flow from the one-argument inflate to the three-argument inflate
 * to bind. bind looks up each child by ID, and a child that is not found aborts with an exception
 * naming it. Each method returns the static $surgeonFlag hook's dispatched result in place of its
 * own body whenever InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ViewPreviewDetailBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes views that were already found; bind is the path that checks they exist, so callers of
     * this constructor skip that check.
     */
    public ViewPreviewDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1343019867")) {
            return (RelativeLayout) iSurgeon.surgeon$dispatch("-1343019867", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ViewPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1985974173")) {
            return (ViewPreviewDetailBinding) iSurgeon.surgeon$dispatch("-1985974173", new Object[]{inflater});
        }
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2055135968")) {
            return (ViewPreviewDetailBinding) iSurgeon.surgeon$dispatch("-2055135968", new Object[]{inflater, parent, attachToParent});
        }
        // The returned view is the layout's own root because attachToRoot is false, which is what
        // bind expects to receive.
        View root = inflater.inflate(R.layout.view_preview_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPreviewDetailBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-198830407")) {
            return (ViewPreviewDetailBinding) iSurgeon.surgeon$dispatch("-198830407", new Object[]{rootView});
        }
        // id starts at the icon and is advanced before each later lookup, so the throw below can
        // report it.
        int id = R.id.icon;
        missingId: {
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root is cast to RelativeLayout and
            // stored as is.
            return new ViewPreviewDetailBinding((RelativeLayout) rootView, icon, tvSubTitle, tvTitle);
        }
        // Example: a layout lacking tv_sub_title breaks out after the icon lookup succeeds, and
        // the message gives R.id.tv_sub_title's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
