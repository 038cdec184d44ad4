/*
 * Creates typed references to the views of the activity_discovery_locations_map layout: a map
 * view, two image views and the bottom-sheet containers under a RelativeLayout root. The
 * one-argument inflate forwards to the three-argument inflate. That method inflates the layout and
 * hands the root to bind, which looks up each required child by ID in a fixed order. bind then
 * either builds the binding through the constructor or throws, naming the first ID it could not
 * find. getRoot, both inflate methods and bind first test the static $surgeonFlag with
 * InstrumentAPI.support for a per-method key, and when it is accepted they return the
 * surgeon$dispatch result instead of running their own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.amap.api.maps.MapView;

/**
 * Binding implementation for activity_discovery_locations_map.xml
 */
public final class ActivityDiscoveryLocationsMapBinding implements ViewBinding {
    /**
     * Static, so one value is shared by every instance; each method copies it into a local once,
     * so the support check and the dispatch call use the same reference.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Outermost view of the layout, returned by getRoot; bind casts the view it receives to
     * RelativeLayout, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final RelativeLayout bottomSheet;

    @NonNull
    public final CoordinatorLayout bottomSheetContainer;

    @NonNull
    public final MapView discoveryMap;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTopBar;

    /**
     * Stores the views as given without checking them; bind calls it only after every lookup
     * returned a non-null view, which is what keeps the NonNull fields true.
     */
    public ActivityDiscoveryLocationsMapBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bottomContainer, @NonNull RelativeLayout bottomSheet,
            @NonNull CoordinatorLayout bottomSheetContainer, @NonNull MapView discoveryMap,
            @NonNull ImageView ivClose, @NonNull ImageView ivTopBar) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.bottomSheet = bottomSheet;
        this.bottomSheetContainer = bottomSheetContainer;
        this.discoveryMap = discoveryMap;
        this.ivClose = ivClose;
        this.ivTopBar = ivTopBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-253894067")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-253894067", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityDiscoveryLocationsMapBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-10421151")) {
            return (ActivityDiscoveryLocationsMapBinding) surgeon.surgeon$dispatch("-10421151", new Object[]{inflater});
        }
        // Inflates with no parent and without attaching, so the root's own layout_ attributes get
        // no parent to build params from and the caller must place the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiscoveryLocationsMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1862980724")) {
            return (ActivityDiscoveryLocationsMapBinding) surgeon.surgeon$dispatch("1862980724", new Object[]{inflater, parent, attachToParent});
        }
        // Always inflates with attach set to false; the parent is still passed so the inflater can
        // build the root's layout params from it, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_discovery_locations_map, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly; the root is added before bind runs, so it stays attached even if bind then
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiscoveryLocationsMapBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1120189819")) {
            return (ActivityDiscoveryLocationsMapBinding) surgeon.surgeon$dispatch("1120189819", new Object[]{rootView});
        }
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed.
        int id;
        missingId: {
            // Lookups stop at the first miss: if bottom_container and bottomSheet are found but
            // bottomSheetContainer is not, id still holds R.id.bottomSheetContainer when the break
            // leaves the block, and the map and image views are never searched.
            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.bottomSheetContainer;
            CoordinatorLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainer == null) {
                break missingId;
            }

            id = R.id.discovery_map;
            MapView discoveryMap = ViewBindings.findChildViewById(rootView, id);
            if (discoveryMap == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivTopBar;
            ImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBar == null) {
                break missingId;
            }

            return new ActivityDiscoveryLocationsMapBinding((RelativeLayout) rootView,
                    bottomContainer, bottomSheet, bottomSheetContainer, discoveryMap, ivClose,
                    ivTopBar);
        }
        // getResourceName turns the numeric ID into its full name of the form package:id/entry, so
        // the example above yields a message ending in id/bottomSheetContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
