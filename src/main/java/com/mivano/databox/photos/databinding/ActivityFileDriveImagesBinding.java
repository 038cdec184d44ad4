/*
 * Creates typed references to the views of the activity_file_drive_images layout: an app bar with
 * a collapsing toolbar, a normal toolbar and a multi-select toolbar with their title and
 * select-all views, a ChipRadioItem, and a FrameLayout. inflate creates the view tree, and bind
 * finds every required child by ID in a fixed order and passes them to the constructor. If any of
 * the seventeen lookups returns null, bind throws a NullPointerException naming the first missing
 * ID. getRoot, the two inflate methods and bind each begin with an InstrumentAPI.support check on
 * the static $surgeonFlag. When that check passes, the method returns the cast result of
 * surgeon$dispatch with its arguments packed into an Object array and skips the rest of its body.
 */
package com.mivano.databox.photos.databinding;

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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.ChipRadioItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding implementation for activity_file_drive_images.xml
 */
public final class ActivityFileDriveImagesBinding implements ViewBinding {
    /**
     * One static reference serves every instance; it is copied to a local in each checking method
     * so the check and the dispatch see the same value.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Root of the inflated tree, returned by getRoot; bind requires it to be a RelativeLayout and
     * casts it only after all child lookups succeed.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * A project widget type rather than a framework view; bind assigns whatever view carries
     * display_type to this type, so a view of another class under that ID fails with a
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ChipRadioItem displayType;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView imagesAmountTv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final ImageView ivShowHidden;

    @NonNull
    public final RelativeLayout layoutToolbar;

    @NonNull
    public final RelativeLayout multiSelectToolbar;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final RelativeLayout toolbarsContainer;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvMultiSelectTitle;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvTitle;

    /**
     * Copies the eighteen references, root first and the rest in the order bind finds them; no
     * checks are made here, so the NonNull guarantee comes from bind's null checks.
     */
    public ActivityFileDriveImagesBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull ChipRadioItem displayType, @NonNull FrameLayout frameLayout,
            @NonNull TextView imagesAmountTv, @NonNull ImageView ivClose,
            @NonNull ImageView ivSelectAll, @NonNull ImageView ivShowHidden,
            @NonNull RelativeLayout layoutToolbar, @NonNull RelativeLayout multiSelectToolbar,
            @NonNull LinearLayout titleLayout, @NonNull TextView titleTv,
            @NonNull RelativeLayout toolbarsContainer, @NonNull TextView tvDone,
            @NonNull TextView tvMultiSelectTitle, @NonNull TextView tvSelectAll,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.displayType = displayType;
        this.frameLayout = frameLayout;
        this.imagesAmountTv = imagesAmountTv;
        this.ivClose = ivClose;
        this.ivSelectAll = ivSelectAll;
        this.ivShowHidden = ivShowHidden;
        this.layoutToolbar = layoutToolbar;
        this.multiSelectToolbar = multiSelectToolbar;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
        this.toolbarsContainer = toolbarsContainer;
        this.tvDone = tvDone;
        this.tvMultiSelectTitle = tvMultiSelectTitle;
        this.tvSelectAll = tvSelectAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The dispatch path receives this binding as its only argument and must return a
        // RelativeLayout, since the result is cast before returning.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1733776203")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-1733776203", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityFileDriveImagesBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "383231265")) {
            return (ActivityFileDriveImagesBinding) surgeon.surgeon$dispatch("383231265", new Object[]{inflater});
        }
        // Forwards with a null parent and attach false, so the caller receives a detached root
        // whose layout params are not derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileDriveImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1315361700")) {
            return (ActivityFileDriveImagesBinding) surgeon.surgeon$dispatch("1315361700", new Object[]{inflater, parent, attachToParent});
        }
        // attach is always false here; giving the inflater the parent still lets it create
        // suitable layout params for the root, while attaching is left to the next step.
        View root = inflater.inflate(R.layout.activity_file_drive_images, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it; attaching happens before bind, so the root remains in the parent if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileDriveImagesBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-896892949")) {
            return (ActivityFileDriveImagesBinding) surgeon.surgeon$dispatch("-896892949", new Object[]{rootView});
        }
        // Kept outside the labeled block so its last value survives the break and can be turned
        // into the error message.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById is generic, so each assignment casts the found view to the
            // declared type; a null means no view below rootView has that ID, which triggers the
            // break.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            // The order of these lookups sets which ID is reported: if appBarLayout and
            // collapsing_toolbar_layout exist but display_type does not, id holds
            // R.id.display_type when the break runs, and none of the later fourteen views are
            // searched.
            id = R.id.display_type;
            ChipRadioItem displayType = ViewBindings.findChildViewById(rootView, id);
            if (displayType == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.images_amount_tv;
            TextView imagesAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (imagesAmountTv == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_select_all;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.iv_show_hidden;
            ImageView ivShowHidden = ViewBindings.findChildViewById(rootView, id);
            if (ivShowHidden == null) {
                break missingId;
            }

            id = R.id.layoutToolbar;
            RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = R.id.multi_select_toolbar;
            RelativeLayout multiSelectToolbar = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectToolbar == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.toolbars_container;
            RelativeLayout toolbarsContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarsContainer == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tvMultiSelectTitle;
            TextView tvMultiSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiSelectTitle == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen children were found; the root cast happens here,
            // after the lookups, so a root of the wrong type is detected last.
            return new ActivityFileDriveImagesBinding((RelativeLayout) rootView, appBarLayout,
                    collapsingToolbarLayout, displayType, frameLayout, imagesAmountTv, ivClose,
                    ivSelectAll, ivShowHidden, layoutToolbar, multiSelectToolbar, titleLayout,
                    titleTv, toolbarsContainer, tvDone, tvMultiSelectTitle, tvSelectAll, tvTitle);
        }
        // getResourceName converts the ID into its full name of the form package:id/entry, so the
        // example above produces a message ending in id/display_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
