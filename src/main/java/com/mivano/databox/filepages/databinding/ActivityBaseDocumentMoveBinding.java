/*
 * Binds the activity_base_document_move layout, with a ConstraintLayout root and seven typed
 * children: a container frame, back and create-folder icons, a nav layout, a title layout, and
 * action and title text views. The one-argument inflate calls the three-argument form, which
 * inflates detached, optionally adds the view to the parent, then calls bind. bind resolves the
 * children in a fixed order and throws at the first missing one, naming its ID. Each method first
 * checks the static surgeon for its key through InstrumentAPI and returns the dispatched result
 * when supported.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class ActivityBaseDocumentMoveBinding implements ViewBinding {
    /**
     * Static hook read first in every method; the normal body runs only when InstrumentAPI.support
     * rejects this hook for the method's key.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCreateFolder;

    @NonNull
    public final LinearLayout layoutNav;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes views already resolved and stores them unchecked, so callers other than bind must pass
     * non-null views of these types.
     */
    public ActivityBaseDocumentMoveBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container, @NonNull ImageView ivBack,
            @NonNull ImageView ivCreateFolder, @NonNull LinearLayout layoutNav,
            @NonNull RelativeLayout titleLayout, @NonNull TextView tvAction,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivBack = ivBack;
        this.ivCreateFolder = ivCreateFolder;
        this.layoutNav = layoutNav;
        this.titleLayout = titleLayout;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1406466552")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("1406466552", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityBaseDocumentMoveBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "492123173")) {
            return (ActivityBaseDocumentMoveBinding) surgeon.surgeon$dispatch("492123173", new Object[]{inflater});
        }
        // Uses a null parent and false, returning a view that is not yet in any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseDocumentMoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-767180028")) {
            return (ActivityBaseDocumentMoveBinding) surgeon.surgeon$dispatch("-767180028",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflation never attaches, so bind always receives the layout root. Attaching happens
        // next and throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.activity_base_document_move, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseDocumentMoveBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1351781963")) {
            return (ActivityBaseDocumentMoveBinding) surgeon.surgeon$dispatch("1351781963", new Object[]{rootView});
        }
        // id keeps the last ID attempted, which becomes the reported ID if its lookup returns
        // null.
        int id;
        missingId: {
            // Children are resolved in source order, and the first null ends the block. Example:
            // if container and iv_back exist but iv_create_folder does not, id is
            // R.id.iv_create_folder when the error is built.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_create_folder;
            ImageView ivCreateFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivCreateFolder == null) {
                break missingId;
            }

            id = R.id.layout_nav;
            LinearLayout layoutNav = ViewBindings.findChildViewById(rootView, id);
            if (layoutNav == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            // tv_title is the last of the seven lookups, so the binding is built only after every
            // child is found.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here,
            // after all the child lookups have passed.
            return new ActivityBaseDocumentMoveBinding((ConstraintLayout) rootView, container,
                    ivBack, ivCreateFolder, layoutNav, titleLayout, tvAction, tvTitle);
        }
        // getResourceName gives the full resource name of the failing ID, which is appended to the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
