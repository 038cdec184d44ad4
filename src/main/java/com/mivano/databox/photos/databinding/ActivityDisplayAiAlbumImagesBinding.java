/*
 * Creates typed references to the views of the activity_display_ai_album_images layout: back and
 * selection buttons, two title bars with their titles, a RecyclerView and an included empty-state
 * layout. A caller either inflates the layout through one of the two inflate methods, which end in
 * bind, or passes an already inflated root to bind directly. bind finds each required view by ID
 * in a fixed order, wraps the empty-state view in its own LayoutAiAlbumsEmptyBinding, and throws
 * with the resource name of the first ID that is absent. Every public method except the
 * constructor first checks the static $surgeonFlag through InstrumentAPI.support and, when that
 * accepts the method's key, returns the result of surgeon$dispatch in place of its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

/**
 * Binding implementation for activity_display_ai_album_images.xml
 */
public final class ActivityDisplayAiAlbumImagesBinding implements ViewBinding {
    /**
     * Shared by all instances and read into a local at the start of getRoot, both inflate methods
     * and bind before the support check.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView btnNormalBack;

    @NonNull
    public final TextView btnNormalSelect;

    @NonNull
    public final TextView btnSelectAll;

    @NonNull
    public final TextView btnSelectCancel;

    /**
     * Holds a nested binding rather than a View: the view found under empty_root is passed to
     * LayoutAiAlbumsEmptyBinding.bind, and its children are reached through this object.
     */
    @NonNull
    public final LayoutAiAlbumsEmptyBinding emptyRoot;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final FrameLayout titleNormal;

    @NonNull
    public final RelativeLayout titleSelect;

    @NonNull
    public final FrameLayout toolbarContainer;

    @NonNull
    public final TextView tvNormalTitle;

    @NonNull
    public final TextView tvSelectTitle;

    /**
     * Assigns the twelve references unchanged; bind is the only shown caller and supplies it only
     * non-null values in this parameter order.
     */
    public ActivityDisplayAiAlbumImagesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnNormalBack, @NonNull TextView btnNormalSelect,
            @NonNull TextView btnSelectAll, @NonNull TextView btnSelectCancel,
            @NonNull LayoutAiAlbumsEmptyBinding emptyRoot, @NonNull RecyclerView recycleView,
            @NonNull FrameLayout titleNormal, @NonNull RelativeLayout titleSelect,
            @NonNull FrameLayout toolbarContainer, @NonNull TextView tvNormalTitle,
            @NonNull TextView tvSelectTitle) {
        this.rootView = rootView;
        this.btnNormalBack = btnNormalBack;
        this.btnNormalSelect = btnNormalSelect;
        this.btnSelectAll = btnSelectAll;
        this.btnSelectCancel = btnSelectCancel;
        this.emptyRoot = emptyRoot;
        this.recycleView = recycleView;
        this.titleNormal = titleNormal;
        this.titleSelect = titleSelect;
        this.toolbarContainer = toolbarContainer;
        this.tvNormalTitle = tvNormalTitle;
        this.tvSelectTitle = tvSelectTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // If support accepts the key, the dispatched Object is cast to RelativeLayout and
        // returned; otherwise the root stored at construction is returned.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1075647282")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-1075647282", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityDisplayAiAlbumImagesBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1218835819")) {
            return (ActivityDisplayAiAlbumImagesBinding) surgeon.surgeon$dispatch("-1218835819", new Object[]{inflater});
        }
        // Passing a null parent with attach false means the root is created without parent-derived
        // layout params and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisplayAiAlbumImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2034899132")) {
            return (ActivityDisplayAiAlbumImagesBinding) surgeon.surgeon$dispatch("-2034899132", new Object[]{inflater, parent, attachToParent});
        }
        // The inflater is told not to attach even when attachToParent is true, so that the addView
        // below is the only place the root joins the parent.
        View root = inflater.inflate(R.layout.activity_display_ai_album_images, parent, false);
        // A true attachToParent with a null parent fails at addView; the root is attached before
        // bind, so a later missing-view exception leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisplayAiAlbumImagesBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1673484829")) {
            return (ActivityDisplayAiAlbumImagesBinding) surgeon.surgeon$dispatch("1673484829", new Object[]{rootView});
        }
        // Holds the ID being searched, so after any break it names exactly the view that was
        // missing.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself; the eleven lookups run in this order, and the first null ends the block at
            // once.
            id = R.id.btnNormalBack;
            ImageView btnNormalBack = ViewBindings.findChildViewById(rootView, id);
            if (btnNormalBack == null) {
                break missingId;
            }

            id = R.id.btnNormalSelect;
            TextView btnNormalSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnNormalSelect == null) {
                break missingId;
            }

            id = R.id.btnSelectAll;
            TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.btnSelectCancel;
            TextView btnSelectCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCancel == null) {
                break missingId;
            }

            id = R.id.empty_root;
            // Found as a plain View because it is not stored directly; the null check comes first,
            // so LayoutAiAlbumsEmptyBinding.bind is never handed null.
            View empty_root = ViewBindings.findChildViewById(rootView, id);
            if (empty_root == null) {
                break missingId;
            }
            LayoutAiAlbumsEmptyBinding emptyRoot = LayoutAiAlbumsEmptyBinding.bind(empty_root);

            // If btnNormalBack through empty_root are all found but recycle_view is absent, id
            // holds R.id.recycle_view at the break, and the error names that ID while titleNormal
            // and the rest go unsearched.
            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.titleNormal;
            FrameLayout titleNormal = ViewBindings.findChildViewById(rootView, id);
            if (titleNormal == null) {
                break missingId;
            }

            id = R.id.titleSelect;
            RelativeLayout titleSelect = ViewBindings.findChildViewById(rootView, id);
            if (titleSelect == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.tvNormalTitle;
            TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalTitle == null) {
                break missingId;
            }

            id = R.id.tvSelectTitle;
            TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups and the nested bind succeeded; the cast
            // requires the root to be a RelativeLayout.
            return new ActivityDisplayAiAlbumImagesBinding((RelativeLayout) rootView,
                    btnNormalBack, btnNormalSelect, btnSelectAll, btnSelectCancel, emptyRoot,
                    recycleView, titleNormal, titleSelect, toolbarContainer, tvNormalTitle,
                    tvSelectTitle);
        }
        // getResourceName maps the stored numeric ID to its full resource name, so the message
        // shows an entry such as id/recycle_view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
