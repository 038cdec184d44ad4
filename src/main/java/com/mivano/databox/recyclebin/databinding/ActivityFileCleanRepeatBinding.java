/*
 * View binding for a file cleaning screen layout: inflate builds the view tree from the layout
 * resource and passes the root to bind, which finds each required child by ID and keeps it in a
 * final field next to the root. Every public method first checks the static $surgeonFlag with
 * InstrumentAPI.support for its own key, and if that succeeds it returns the result of
 * surgeon$dispatch instead of running its body. The fields are assigned once in the constructor
 * and not changed afterwards.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFileCleanRepeatBinding implements ViewBinding {
    /**
     * Static hook read at the start of each method below; it decides whether a call is sent
     * through surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnFilter;
    @NonNull
    public final TabLayout layoutTab;
    @NonNull
    public final NestedScrollView llBar;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout topBanner;
    @NonNull
    public final TextView tvSelectedSize;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vTitle;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns the views without any null checks; bind only calls this after every lookup has
     * succeeded.
     */
    public ActivityFileCleanRepeatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnFilter, @NonNull TabLayout layoutTab, @NonNull NestedScrollView llBar, @NonNull LinearLayout topBanner, @NonNull TextView tvSelectedSize, @NonNull TextView tvTitle, @NonNull View vTitle, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFilter = btnFilter;
        this.layoutTab = layoutTab;
        this.llBar = llBar;
        this.topBanner = topBanner;
        this.tvSelectedSize = tvSelectedSize;
        this.tvTitle = tvTitle;
        this.vTitle = vTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // If support accepts the hook for this key, the dispatched object is cast to
        // ConstraintLayout and returned instead of the stored root.
        if (InstrumentAPI.support(surgeon, "-1028079695")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-1028079695", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ActivityFileCleanRepeatBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-348656767")) {
            return (ActivityFileCleanRepeatBinding) surgeon.surgeon$dispatch("-348656767", new Object[]{inflater});
        }
        // Uses no parent and no attachment, so the root comes back detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileCleanRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "788468366")) {
            return (ActivityFileCleanRepeatBinding) surgeon.surgeon$dispatch("788468366", new Object[]{inflater, parent, attachToParent});
        }
        // The inflater never attaches the view here; a non-null parent only supplies layout
        // params, and the optional attachment is done below.
        View root = inflater.inflate(R.layout.activity_file_clean_repeat, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on
        // parent without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileCleanRepeatBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2059854613")) {
            return (ActivityFileCleanRepeatBinding) surgeon.surgeon$dispatch("2059854613", new Object[]{rootView});
        }
        // id is updated before each lookup so the exception below names the first view that was
        // not found; for example, if btnBack, btnFilter and layoutTab are found but llBar is not,
        // id is R.id.ll_bar when the chain ends.
        int id = R.id.btnBack;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnFilter;
            ImageView btnFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnFilter != null) {
                id = R.id.layoutTab;
                TabLayout layoutTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutTab != null) {
                    // The resource ID is ll_bar while the field is named llBar.
                    id = R.id.ll_bar;
                    NestedScrollView llBar = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (llBar != null) {
                        id = R.id.topBanner;
                        LinearLayout topBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (topBanner != null) {
                            id = R.id.tvSelectedSize;
                            TextView tvSelectedSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvSelectedSize != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    id = R.id.vTitle;
                                    View vTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (vTitle != null) {
                                        id = R.id.viewPager;
                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                        if (viewPager != null) {
                                            // The root is cast to ConstraintLayout only here,
                                            // after all nine children were found; a root of
                                            // another type throws ClassCastException.
                                            return new ActivityFileCleanRepeatBinding((ConstraintLayout) rootView, btnBack, btnFilter, layoutTab, llBar, topBanner, tvSelectedSize, tvTitle, vTitle, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the last attempted ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
