/*
 * Binds the resource_tab_root_empty_view layout into typed final fields: a LinearLayout root
 * holding one ImageView and four TextViews. Either inflate overload creates the layout and passes
 * its root to bind. bind looks up each child by id and builds the holder, so a holder made that
 * way has every field pointing at a view inside the root. Each public method first asks the static
 * $surgeonFlag hook whether it handles that method's key; if it does, the hook's result is
 * returned and the normal body is skipped.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;

public final class ResourceTabRootEmptyViewBinding implements ViewBinding {
    /**
     * Static hook checked at the top of every public method; when InstrumentAPI.support returns
     * false for a key, the method runs its own body.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ImageView ivCardButton;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvCardSubtitle;

    @NonNull
    public final TextView tvCardTitle;

    @NonNull
    public final TextView tvEmptySubtitle;

    @NonNull
    public final TextView tvEmptyTitle;

    /**
     * Stores the views exactly as given, with no checks; bind is what ensures each one was found
     * under the root before this runs.
     */
    public ResourceTabRootEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardButton, @NonNull TextView tvCardSubtitle, @NonNull TextView tvCardTitle, @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle) {
        this.rootView = rootView;
        this.ivCardButton = ivCardButton;
        this.tvCardSubtitle = tvCardSubtitle;
        this.tvCardTitle = tvCardTitle;
        this.tvEmptySubtitle = tvEmptySubtitle;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook claims this key, it receives the arguments packed in an Object array, and
        // its result is cast to the declared return type.
        if (InstrumentAPI.support(surgeon, "-759141999")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-759141999", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ResourceTabRootEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1927764731")) {
            return (ResourceTabRootEmptyViewBinding) surgeon.surgeon$dispatch("-1927764731", new Object[]{layoutInflater});
        }
        // Delegates with no parent and no attach, so the root gets no parent layout params and the
        // caller has to add it to a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ResourceTabRootEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-408429570")) {
            return (ResourceTabRootEmptyViewBinding) surgeon.surgeon$dispatch("-408429570", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params, and bind gets the layout's own root rather than the parent that inflate would
        // return with attachToRoot true.
        View inflate = layoutInflater.inflate(R.layout.resource_tab_root_empty_view, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, because addView is
            // called on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ResourceTabRootEmptyViewBinding bind(@NonNull View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-381686523")) {
            return (ResourceTabRootEmptyViewBinding) surgeon.surgeon$dispatch("-381686523", new Object[]{view});
        }
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.iv_card_button;
        // Each lookup runs only after the previous one succeeded, so the first absent id in the
        // order iv_card_button, tv_card_subtitle, tv_card_title, tv_empty_subtitle, tv_empty_title
        // is the one reported; for example, if only tv_card_title is missing, missingId ends as
        // R.id.tv_card_title.
        ImageView ivCardButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
        if (ivCardButton != null) {
            missingId = R.id.tv_card_subtitle;
            TextView tvCardSubtitle = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvCardSubtitle != null) {
                missingId = R.id.tv_card_title;
                TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (tvCardTitle != null) {
                    missingId = R.id.tv_empty_subtitle;
                    TextView tvEmptySubtitle = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (tvEmptySubtitle != null) {
                        missingId = R.id.tv_empty_title;
                        TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (tvEmptyTitle != null) {
                            // The root itself is cast to LinearLayout, so a root of another type
                            // throws ClassCastException here instead of the missing-view error.
                            return new ResourceTabRootEmptyViewBinding((LinearLayout) view, ivCardButton, tvCardSubtitle, tvCardTitle, tvEmptySubtitle, tvEmptyTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
