/*
 * Inflates or wraps the activity_select_remote_photo layout and holds its ConstraintLayout root
 * and six children, among them a FrameLayout container and a BottomNavigationView. inflate builds
 * the tree and then calls bind, which resolves every child by id in a fixed order before the
 * constructor stores them. getRoot, inflate and bind first consult the static $surgeonFlag through
 * InstrumentAPI.support. When the hook accepts, each returns the cast result of surgeon$dispatch
 * in place of its own.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivitySelectRemotePhotoBinding implements ViewBinding {
    /**
     * Copied into a local in each hooked method so a single value drives both the support test and
     * the dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnBack;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final BottomNavigationView navView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the references unchecked; bind is the path that ensures all six came from the root it
     * was given.
     */
    public ActivitySelectRemotePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBack,
            @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull FrameLayout frameContainer,
            @NonNull BottomNavigationView navView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.frameContainer = frameContainer;
        this.navView = navView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-966194660")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-966194660", new Object[]{this});
        }
        // Returns the root stored by the constructor, already cast to ConstraintLayout in bind.
        return rootView;
    }

    @NonNull
    public static ActivitySelectRemotePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1803615009")) {
            return (ActivitySelectRemotePhotoBinding) surgeon.surgeon$dispatch("1803615009", new Object[]{inflater});
        }
        // Inflates with no container and does not attach, so the caller must add the root and
        // supply its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectRemotePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "436083192")) {
            return (ActivitySelectRemotePhotoBinding) surgeon.surgeon$dispatch("436083192", new Object[]{inflater, parent, attachToParent});
        }
        // false keeps the inflated root as the return value, so bind searches the new tree rather
        // than parent.
        View root = inflater.inflate(R.layout.activity_select_remote_photo, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent because addView is called on it
            // unchecked.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectRemotePhotoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1933742081")) {
            return (ActivitySelectRemotePhotoBinding) surgeon.surgeon$dispatch("-1933742081", new Object[]{rootView});
        }
        // Lookups begin at btnBack and follow field order. For example, if frameContainer is
        // missing, id stays R.id.frameContainer and navView and tvTitle are never looked up.
        int id = R.id.btnBack;
        // Leaves the block with the id of the first missing child view
        missingId: {
            // btnBack must be a LinearLayout in the layout; another class under this id raises
            // ClassCastException here.
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btnSure;
            TextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) break missingId;
            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) break missingId;
            id = R.id.navView;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Only reached once all six views were found; the cast requires the root element to be
            // a ConstraintLayout.
            return new ActivitySelectRemotePhotoBinding((ConstraintLayout)rootView, btnBack, btnCancel, btnSure, frameContainer, navView, tvTitle);
        }
        // The id left by the break is resolved to its resource name so the exception message names
        // the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
