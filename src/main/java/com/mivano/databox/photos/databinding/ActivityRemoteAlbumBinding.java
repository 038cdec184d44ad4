/*
 * Inflates or wraps the activity_remote_album layout into an object holding its RelativeLayout
 * root and eleven child views. Two of these children are the app's own HeaderMenuView and
 * GridDensityMenuView. inflate creates the view tree and bind resolves each child by id in
 * declaration order. Only a fully resolved set reaches the constructor. getRoot, inflate and bind
 * first offer the call to the static $surgeonFlag hook through InstrumentAPI.support. When the
 * hook accepts, they return its cast dispatch result and skip their own body.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.GridDensityMenuView;
import com.mivano.databox.photos.widgets.HeaderMenuView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityRemoteAlbumBinding implements ViewBinding {
    /**
     * Read into a local at the start of each hooked method, so one consistent value is used for
     * both the support test and the dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final HeaderMenuView autoBackupMenu;

    @NonNull
    public final RelativeLayout backupDensityMenusContainer;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageView btnNormalAdd;

    @NonNull
    public final TextView btnSelectAll;

    @NonNull
    public final GridDensityMenuView gridDensityMenu;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView largeTitle;

    @NonNull
    public final RelativeLayout toolbarsRl;

    @NonNull
    public final TextView tvTitle;

    /**
     * Plain field assignment with no validation; the non-null contract is met only when instances
     * come from bind.
     */
    public ActivityRemoteAlbumBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull HeaderMenuView autoBackupMenu, @NonNull RelativeLayout backupDensityMenusContainer,
            @NonNull TextView btnCancel, @NonNull ImageView btnNormalAdd, @NonNull TextView btnSelectAll,
            @NonNull GridDensityMenuView gridDensityMenu, @NonNull ImageView ivClose, @NonNull TextView largeTitle,
            @NonNull RelativeLayout toolbarsRl, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.autoBackupMenu = autoBackupMenu;
        this.backupDensityMenusContainer = backupDensityMenusContainer;
        this.btnCancel = btnCancel;
        this.btnNormalAdd = btnNormalAdd;
        this.btnSelectAll = btnSelectAll;
        this.gridDensityMenu = gridDensityMenu;
        this.ivClose = ivClose;
        this.largeTitle = largeTitle;
        this.toolbarsRl = toolbarsRl;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "243537618")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("243537618", new Object[]{this});
        }
        // Returns the root field set in the constructor; bind cast it to RelativeLayout, so no
        // cast is needed here.
        return rootView;
    }

    @NonNull
    public static ActivityRemoteAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1267460033")) {
            return (ActivityRemoteAlbumBinding) surgeon.surgeon$dispatch("1267460033", new Object[]{inflater});
        }
        // Equivalent to inflating with no container and no attach, leaving the caller to add the
        // root and give it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1684108458")) {
            return (ActivityRemoteAlbumBinding) surgeon.surgeon$dispatch("1684108458", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false so that the inflater returns the inflated root itself; parent is
        // still passed so that the root's layout params are generated from it.
        View root = inflater.inflate(R.layout.activity_remote_album, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoteAlbumBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1880361295")) {
            return (ActivityRemoteAlbumBinding) surgeon.surgeon$dispatch("-1880361295", new Object[]{rootView});
        }
        // Lookup order follows the field order, and id is updated before each lookup. So if
        // auto_backup_menu is missing, the loop stops with id equal to R.id.auto_backup_menu, even
        // when grid_density_menu is missing as well.
        int id = R.id.app_bar;
        // Leaves the block with the id of the first missing child view
        missingId: {
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;
            id = R.id.auto_backup_menu;
            // The declared type fixes the expected class: if the view at auto_backup_menu is not a
            // HeaderMenuView, the assignment throws ClassCastException instead of breaking out
            // with a missing id.
            HeaderMenuView autoBackupMenu = ViewBindings.findChildViewById(rootView, id);
            if (autoBackupMenu == null) break missingId;
            id = R.id.backup_density_menus_container;
            // Here the container is expected to be a RelativeLayout, so the layout XML must
            // declare that exact class (or a subclass) for this id.
            RelativeLayout backupDensityMenusContainer = ViewBindings.findChildViewById(rootView, id);
            if (backupDensityMenusContainer == null) break missingId;
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btnNormalAdd;
            ImageView btnNormalAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnNormalAdd == null) break missingId;
            id = R.id.btnSelectAll;
            TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) break missingId;
            id = R.id.grid_density_menu;
            GridDensityMenuView gridDensityMenu = ViewBindings.findChildViewById(rootView, id);
            if (gridDensityMenu == null) break missingId;
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.large_title;
            TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
            if (largeTitle == null) break missingId;
            id = R.id.toolbars_rl;
            RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
            if (toolbarsRl == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Only reached when none of the eleven lookups returned null; the root cast fails if
            // the layout's top element is not a RelativeLayout.
            return new ActivityRemoteAlbumBinding((RelativeLayout)rootView, appBar, autoBackupMenu, backupDensityMenusContainer, btnCancel, btnNormalAdd, btnSelectAll, gridDensityMenu, ivClose, largeTitle, toolbarsRl, tvTitle);
        }
        // Converts the numeric id left by the break into its resource name, so the message shows a
        // readable id such as <package>:id/tvTitle.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
