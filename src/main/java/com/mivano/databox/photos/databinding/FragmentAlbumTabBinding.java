/*
 * Gives typed access to the fragment_album_tab layout: six TextViews, a divider View, a
 * LinearLayout, a TabLayout, a RelativeLayout and a ViewPager2, all under a LinearLayout root.
 * Callers either inflate through one of the overloads or bind an existing root. Both routes meet
 * in bind, which checks all eleven IDs in a fixed order and throws with the name of the first one
 * absent. getRoot and the static entry points each consult the surgeon hook first and return its
 * result when it supports that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * binding class.
 */
public final class FragmentAlbumTabBinding implements ViewBinding {
    
    /**
     * surgeon flag.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * bind casts the given root to LinearLayout, so the layout's top view must be of that class.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSelectAll;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView personalAlbum;

    @NonNull
    public final TextView sharedAlbum;

    @NonNull
    public final TextView smartTidy;

    @NonNull
    public final LinearLayout tabIndicator;

    /**
     * The lookup is generic, so the cast to TabLayout happens when bind assigns it. A different
     * view class under tab_layout would throw a ClassCastException there.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RelativeLayout toolbarsRl;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Twelve positional parameters, seven of them TextViews, are matched only by order, so the
     * caller must pass them in this exact sequence. No argument is checked for null here.
     */
    public FragmentAlbumTabBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnSelectAll, @NonNull View divider, @NonNull TextView personalAlbum,
            @NonNull TextView sharedAlbum, @NonNull TextView smartTidy,
            @NonNull LinearLayout tabIndicator, @NonNull TabLayout tabLayout,
            @NonNull RelativeLayout toolbarsRl, @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSelectAll = btnSelectAll;
        this.divider = divider;
        this.personalAlbum = personalAlbum;
        this.sharedAlbum = sharedAlbum;
        this.smartTidy = smartTidy;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.toolbarsRl = toolbarsRl;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Reads the static hook once so the support check and dispatch see the same reference.
        // When the hook accepts the key, its result replaces rootView.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-318706357")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-318706357", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentAlbumTabBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "899043241")) {
            return (FragmentAlbumTabBinding) surgeon.surgeon$dispatch("899043241", new Object[]{inflater});
        }
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumTabBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-764078588")) {
            return (FragmentAlbumTabBinding) surgeon.surgeon$dispatch("-764078588",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with attachToParent false returns the layout's own top view while still using
        // parent for layout params. Attaching by hand below keeps root pointing at that view.
        View root = inflater.inflate(R.layout.fragment_album_tab, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumTabBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1643462365")) {
            return (FragmentAlbumTabBinding) surgeon.surgeon$dispatch("1643462365", new Object[]{rootView});
        }
        // id is assigned before every lookup, so after a break it still identifies the view that
        // was not found.
        int id;
        missingId: {
            // Lookups search the children of rootView and stop at the first miss. If both
            // btnCancel and tvTitle were absent, only btnCancel would be reported.
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSelectAll;
            TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.personal_album;
            TextView personalAlbum = ViewBindings.findChildViewById(rootView, id);
            if (personalAlbum == null) {
                break missingId;
            }

            id = R.id.shared_album;
            TextView sharedAlbum = ViewBindings.findChildViewById(rootView, id);
            if (sharedAlbum == null) {
                break missingId;
            }

            id = R.id.smart_tidy;
            TextView smartTidy = ViewBindings.findChildViewById(rootView, id);
            if (smartTidy == null) {
                break missingId;
            }

            id = R.id.tab_indicator;
            LinearLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbars_rl;
            RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
            if (toolbarsRl == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The argument order must mirror the
            // constructor's parameter order, because most parameters share the TextView type.
            return new FragmentAlbumTabBinding((LinearLayout) rootView, btnCancel,
                    btnSelectAll, divider, personalAlbum,
                    sharedAlbum, smartTidy, tabIndicator, tabLayout,
                    toolbarsRl, tvTitle, viewPager
            );
        }
        // getResourceName gives the package:type/name of the failing ID, so the exception says
        // which required view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
