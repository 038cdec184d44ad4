/*
 * Inflates or wraps the activity_month_album layout and exposes its RelativeLayout root and
 * thirteen child views as final typed fields. Both inflate overloads end in bind. bind looks up
 * every required child by id in a fixed order and passes them all to the constructor, so a binding
 * is only built once every view has been found. getRoot, inflate and bind each first read the
 * shared static $surgeonFlag. When InstrumentAPI.support accepts it for that method's key, the
 * call goes through surgeon$dispatch with its arguments packed in an Object array, and the cast
 * result is returned instead of running the code below.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMonthAlbumBinding implements ViewBinding {
    /**
     * Static, so one value serves every instance; each method copies it into a local once, so the
     * support check and the dispatch use the same object.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout backupDensityMenusContainer;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSelectAll;

    @NonNull
    public final TextView imageCount;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView largeTitle;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final RelativeLayout toolbarsRl;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView videoCount;

    @NonNull
    public final ImageView videoIcon;

    /**
     * Stores the references exactly as given, with no lookups or checks; bind is the path that
     * finds each of them under one root view.
     */
    public ActivityMonthAlbumBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout backupDensityMenusContainer, @NonNull TextView btnCancel,
            @NonNull TextView btnSelectAll, @NonNull TextView imageCount, @NonNull ImageView imageIcon,
            @NonNull ImageView ivClose, @NonNull TextView largeTitle, @NonNull RecyclerView recycleView,
            @NonNull RelativeLayout toolbarsRl, @NonNull TextView tvTitle, @NonNull TextView videoCount,
            @NonNull ImageView videoIcon) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backupDensityMenusContainer = backupDensityMenusContainer;
        this.btnCancel = btnCancel;
        this.btnSelectAll = btnSelectAll;
        this.imageCount = imageCount;
        this.imageIcon = imageIcon;
        this.ivClose = ivClose;
        this.largeTitle = largeTitle;
        this.recycleView = recycleView;
        this.toolbarsRl = toolbarsRl;
        this.tvTitle = tvTitle;
        this.videoCount = videoCount;
        this.videoIcon = videoIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "596772892")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("596772892", new Object[]{this});
        }
        // Unless the hook takes the call, this returns the very view that bind was given, already
        // cast to RelativeLayout there.
        return rootView;
    }

    @NonNull
    public static ActivityMonthAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1878215289")) {
            return (ActivityMonthAlbumBinding) surgeon.surgeon$dispatch("1878215289", new Object[]{inflater});
        }
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes are not applied until the caller adds it with its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMonthAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1939123524")) {
            return (ActivityMonthAlbumBinding) surgeon.surgeon$dispatch("1939123524", new Object[]{inflater, parent, attachToParent});
        }
        // Passing parent but false lets the inflater build the root's layout params from parent
        // without attaching it; with true the call would return parent instead of the inflated
        // root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_month_album, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child id throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMonthAlbumBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "268883421")) {
            return (ActivityMonthAlbumBinding) surgeon.surgeon$dispatch("268883421", new Object[]{rootView});
        }
        // id always holds the id currently being sought. For example, if app_bar and
        // backup_density_menus_container are found but btnCancel is not, id ends as
        // R.id.btnCancel, and later ids such as tvTitle are never checked even if they are also
        // absent.
        int id = R.id.app_bar;
        // Leaves the block with the id of the first missing child view
        missingId: {
            // The result type is inferred from the variable, so a view of another class under this
            // id fails with ClassCastException here rather than returning null.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;
            id = R.id.backup_density_menus_container;
            ConstraintLayout backupDensityMenusContainer = ViewBindings.findChildViewById(rootView, id);
            if (backupDensityMenusContainer == null) break missingId;
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btnSelectAll;
            TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) break missingId;
            id = R.id.image_count;
            TextView imageCount = ViewBindings.findChildViewById(rootView, id);
            if (imageCount == null) break missingId;
            id = R.id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) break missingId;
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.large_title;
            TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
            if (largeTitle == null) break missingId;
            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) break missingId;
            id = R.id.toolbars_rl;
            RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
            if (toolbarsRl == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.video_count;
            TextView videoCount = ViewBindings.findChildViewById(rootView, id);
            if (videoCount == null) break missingId;
            id = R.id.video_icon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) break missingId;
            // Reached only when all thirteen lookups returned views; the cast requires the
            // layout's root element to be a RelativeLayout.
            return new ActivityMonthAlbumBinding((RelativeLayout)rootView, appBar, backupDensityMenusContainer, btnCancel, btnSelectAll, imageCount, imageIcon, ivClose, largeTitle, recycleView, toolbarsRl, tvTitle, videoCount, videoIcon);
        }
        // getResourceName gives the full package:type/entry form, so the btnCancel case above
        // reads "Missing required view with ID: <package>:id/btnCancel".
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure is raised at bind time and names the layout id, instead of surfacing later
        // as a null field dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
