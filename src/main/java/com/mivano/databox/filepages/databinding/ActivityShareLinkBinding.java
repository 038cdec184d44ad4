/*
 * Binds the activity_share_link layout, which has a LinearLayout root, to typed fields for its
 * eleven required child views. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds each view by ID and either builds the binding or throws an exception naming the
 * missing view. Each public method is guarded by the static instrumentation hook, which may answer
 * the call in place of the method body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityShareLinkBinding implements ViewBinding {
    /**
     * Shared static hook consulted by each public method before its own logic. Only a key that
     * InstrumentAPI reports as supported is routed to it.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final DtIconFontTextView iconBack;
    @NonNull
    public final TextView largeTitle;
    @NonNull
    public final FrameLayout layoutContainer;
    @NonNull
    public final RelativeLayout layoutSelect;
    @NonNull
    public final RelativeLayout layoutToolbar;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvNormalTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the root and the eleven views without checking them. bind reaches this call only
     * after every lookup has succeeded.
     */
    public ActivityShareLinkBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,@NonNull DtIconFontTextView iconBack, @NonNull TextView largeTitle, @NonNull FrameLayout layoutContainer, @NonNull RelativeLayout layoutSelect,@NonNull RelativeLayout layoutToolbar, @NonNull TextView tvAction, @NonNull TextView tvAll, @NonNull TextView tvComplete,@NonNull TextView tvNormalTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.iconBack = iconBack;
        this.largeTitle = largeTitle;
        this.layoutContainer = layoutContainer;
        this.layoutSelect = layoutSelect;
        this.layoutToolbar = layoutToolbar;
        this.tvAction = tvAction;
        this.tvAll = tvAll;
        this.tvComplete = tvComplete;
        this.tvNormalTitle = tvNormalTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the stored root unless the hook takes the call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1645610224")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1645610224", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
     * is attached.
     */
    @NonNull
    public static ActivityShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1063736603")) {
            return (ActivityShareLinkBinding) surgeon.surgeon$dispatch("1063736603", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2024261536")) {
            return (ActivityShareLinkBinding) surgeon.surgeon$dispatch("2024261536", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // while keeping the returned view the layout root, which is what bind must receive.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_share_link, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareLinkBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "512956345")) {
            return (ActivityShareLinkBinding) surgeon.surgeon$dispatch("512956345", new Object[]{rootView});
        }
        // id tracks the lookup in progress, so falling out of the nested checks leaves it on the
        // first missing ID. With app_bar, iconBack and large_title found but layoutContainer
        // absent, the error names layoutContainer.
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            id = R.id.iconBack;
            DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, R.id.iconBack);
            if (iconBack != null) {
                id = R.id.large_title;
                TextView largeTitle = ViewBindings.findChildViewById(rootView, R.id.large_title);
                if (largeTitle != null) {
                    id = R.id.layoutContainer;
                    FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, R.id.layoutContainer);
                    if (layoutContainer != null) {
                        id = R.id.layoutSelect;
                        RelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, R.id.layoutSelect);
                        if (layoutSelect != null) {
                            id = R.id.layoutToolbar;
                            RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, R.id.layoutToolbar);
                            if (layoutToolbar != null) {
                                id = R.id.tvAction;
                                TextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tvAction);
                                if (tvAction != null) {
                                    id = R.id.tvAll;
                                    TextView tvAll = ViewBindings.findChildViewById(rootView, R.id.tvAll);
                                    if (tvAll != null) {
                                        id = R.id.tvComplete;
                                        TextView tvComplete = ViewBindings.findChildViewById(rootView, R.id.tvComplete);
                                        if (tvComplete != null) {
                                            id = R.id.tvNormalTitle;
                                            TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, R.id.tvNormalTitle);
                                            if (tvNormalTitle != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                if (tvTitle != null) {
                                                    // rootView is cast to LinearLayout here, so binding
                                                    // a view whose root is another type throws
                                                    // ClassCastException.
                                                    return new ActivityShareLinkBinding((LinearLayout) rootView, appBar, iconBack, largeTitle, layoutContainer, layoutSelect, layoutToolbar, tvAction, tvAll, tvComplete, tvNormalTitle, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing ID to its resource name for the exception message. This line is
        // reached only after a null lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
