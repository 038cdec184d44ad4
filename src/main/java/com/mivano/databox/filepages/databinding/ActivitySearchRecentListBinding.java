/*
 * Holds typed references to the views of the activity_search_recent_list layout, whose root is a
 * LinearLayout, so callers reach them without repeated lookups. Both inflate overloads lead into
 * bind. bind looks up all fourteen required child views by ID and builds the binding, or throws an
 * exception naming the first view it could not find. Every public method first asks the static
 * instrumentation hook whether it supports that method's key; if it does, the method returns
 * whatever the hook's dispatch yields instead of running its own body. The fields are final, so a
 * binding keeps the views it was built with.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivitySearchRecentListBinding implements ViewBinding {
    /**
     * Static instrumentation hook shared by all instances and read at the start of each public
     * method. When InstrumentAPI does not report support for a method's key, that method runs its
     * own body.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final DtIconFontTextView iconBack;
    @NonNull
    public final ImageView ivTitleCheck;
    @NonNull
    public final TextView largeTitle;
    @NonNull
    public final FrameLayout layoutContainer;
    @NonNull
    public final RelativeLayout layoutSelect;
    @NonNull
    public final LinearLayout layoutTitleAction;
    @NonNull
    public final RelativeLayout layoutToolbar;
    /**
     * Layout root returned by getRoot. bind casts the inflated root to LinearLayout, so a layout
     * whose root is another type fails there with a ClassCastException.
     */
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
    @NonNull
    public final TextView tvTitleAction;

    /**
     * Stores the views as they are passed, with no lookups or checks. bind calls it only after all
     * fourteen lookups have returned non-null views.
     */
    public ActivitySearchRecentListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
                                            @NonNull DtIconFontTextView iconBack, @NonNull ImageView ivTitleCheck, @NonNull TextView largeTitle,
                                            @NonNull FrameLayout layoutContainer, @NonNull RelativeLayout layoutSelect,
                                            @NonNull LinearLayout layoutTitleAction, @NonNull RelativeLayout layoutToolbar, @NonNull TextView tvAction,
                                            @NonNull TextView tvAll, @NonNull TextView tvComplete, @NonNull TextView tvNormalTitle,
                                            @NonNull TextView tvTitle, @NonNull TextView tvTitleAction) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.iconBack = iconBack;
        this.ivTitleCheck = ivTitleCheck;
        this.largeTitle = largeTitle;
        this.layoutContainer = layoutContainer;
        this.layoutSelect = layoutSelect;
        this.layoutTitleAction = layoutTitleAction;
        this.layoutToolbar = layoutToolbar;
        this.tvAction = tvAction;
        this.tvAll = tvAll;
        this.tvComplete = tvComplete;
        this.tvNormalTitle = tvNormalTitle;
        this.tvTitle = tvTitle;
        this.tvTitleAction = tvTitleAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // The key and the argument array handed to dispatch identify this method and its receiver.
        // The dispatched result is cast to LinearLayout, so the hook must return that type.
        if (InstrumentAPI.support(surgeon, "1550302602")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1550302602", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Inflates the layout with no parent, so the root gets no layout params from a container and
     * is not attached anywhere.
     */
    @NonNull
    public static ActivitySearchRecentListBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1986994597")) {
            return (ActivitySearchRecentListBinding) surgeon.surgeon$dispatch("1986994597", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchRecentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-366697012")) {
            return (ActivitySearchRecentListBinding) surgeon.surgeon$dispatch("-366697012", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent's type while still returning the layout root, not parent. The explicit
        // addView below does the attaching, and bind therefore always receives the layout root.
        View root = inflater.inflate(R.layout.activity_search_recent_list, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required ID in a fixed order, from app_bar down to tvTitleAction, and returns a
     * binding only when all fourteen are found.
     */
    @NonNull
    public static ActivitySearchRecentListBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-978740205")) {
            return (ActivitySearchRecentListBinding) surgeon.surgeon$dispatch("-978740205", new Object[]{rootView});
        }
        // id always holds the ID currently being looked up, so when a lookup returns null and the
        // nesting falls through, it names the first missing view. For example, if app_bar and
        // iconBack are found but ivTitleCheck is not, id is R.id.ivTitleCheck when the throw is
        // reached.
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            id = R.id.iconBack;
            DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, R.id.iconBack);
            if (iconBack != null) {
                id = R.id.ivTitleCheck;
                ImageView ivTitleCheck = ViewBindings.findChildViewById(rootView, R.id.ivTitleCheck);
                if (ivTitleCheck != null) {
                    id = R.id.large_title;
                    TextView largeTitle = ViewBindings.findChildViewById(rootView, R.id.large_title);
                    if (largeTitle != null) {
                        id = R.id.layoutContainer;
                        FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, R.id.layoutContainer);
                        if (layoutContainer != null) {
                            id = R.id.layoutSelect;
                            RelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, R.id.layoutSelect);
                            if (layoutSelect != null) {
                                id = R.id.layoutTitleAction;
                                LinearLayout layoutTitleAction = ViewBindings.findChildViewById(rootView, R.id.layoutTitleAction);
                                if (layoutTitleAction != null) {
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
                                                            id = R.id.tvTitleAction;
                                                            TextView tvTitleAction = ViewBindings.findChildViewById(rootView, R.id.tvTitleAction);
                                                            if (tvTitleAction != null) {
                                                                return new ActivitySearchRecentListBinding((LinearLayout) rootView, appBar, iconBack, ivTitleCheck, largeTitle, layoutContainer, layoutSelect, layoutTitleAction, layoutToolbar, tvAction, tvAll, tvComplete, tvNormalTitle, tvTitle, tvTitleAction);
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
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its full resource name, so the message names the view rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so callers never
        // receive a binding with an absent field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
