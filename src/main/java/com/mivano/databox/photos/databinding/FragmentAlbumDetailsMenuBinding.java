/*
 * Gives typed access to the views of the fragment_album_details_menu layout. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up twelve child views in a fixed order and
 * throws with the resource name of the first one that is absent, so a binding it returns never
 * holds a null field. getRoot, both inflate overloads and bind each check the static surgeon hook
 * first, and return the hook's result instead of running their own body when it accepts that
 * method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * binding class.
 */
public final class FragmentAlbumDetailsMenuBinding implements ViewBinding {
    
    /**
     * surgeon flag.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * bind casts whatever root it is given to ConstraintLayout, so a layout whose top view is
     * another class fails with a ClassCastException once all lookups have passed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView albumName;

    @NonNull
    public final TextView albumNumber;

    @NonNull
    public final ImageView albumPhoto;

    @NonNull
    public final LinearLayout btnAdd;

    /**
     * Typed as a plain View, unlike btnAdd and btnRename, so callers get only View methods here
     * without a cast.
     */
    @NonNull
    public final View btnDelete;

    @NonNull
    public final LinearLayout btnRename;

    @NonNull
    public final View dividingLine;

    @NonNull
    public final View filterAndView;

    @NonNull
    public final ImageView iconAdd;

    @NonNull
    public final ImageView iconRename;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvRename;

    /**
     * Stores the views exactly as given and checks none of them. Only bind guarantees that each
     * argument was really found under the root.
     */
    public FragmentAlbumDetailsMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView albumName, @NonNull TextView albumNumber,
            @NonNull ImageView albumPhoto, @NonNull LinearLayout btnAdd,
            @NonNull View btnDelete, @NonNull LinearLayout btnRename,
            @NonNull View dividingLine, @NonNull View filterAndView, @NonNull ImageView iconAdd,
            @NonNull ImageView iconRename, @NonNull TextView tvAdd, @NonNull TextView tvRename) {
        this.rootView = rootView;
        this.albumName = albumName;
        this.albumNumber = albumNumber;
        this.albumPhoto = albumPhoto;
        this.btnAdd = btnAdd;
        this.btnDelete = btnDelete;
        this.btnRename = btnRename;
        this.dividingLine = dividingLine;
        this.filterAndView = filterAndView;
        this.iconAdd = iconAdd;
        this.iconRename = iconRename;
        this.tvAdd = tvAdd;
        this.tvRename = tvRename;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The static hook is read once into a local, so the support check and the dispatch below
        // use the same reference.
        ISurgeon surgeon = $surgeonFlag;
        // When the hook accepts this key, the call goes to it with this binding as the only
        // argument, and its cast result replaces rootView.
        if (InstrumentAPI.support(surgeon, "1371331433")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("1371331433", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentAlbumDetailsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "46890497")) {
            return (FragmentAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("46890497", new Object[]{inflater});
        }
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumDetailsMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1167001732")) {
            return (FragmentAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("1167001732",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with attachToParent false makes the inflater return the layout's own top view
        // rather than the parent, while still using parent to build layout params. Attaching by
        // hand afterwards keeps root pointing at that top view.
        View root = inflater.inflate(R.layout.fragment_album_details_menu, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumDetailsMenuBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1981572957")) {
            return (FragmentAlbumDetailsMenuBinding) surgeon.surgeon$dispatch("1981572957", new Object[]{rootView});
        }
        // id is set before each lookup. When a lookup returns null and the block is left, id still
        // holds the ID of the view that was missing.
        int id;
        // Breaking out of this labeled block is the only way to reach the exception below. The
        // success path returns from inside it.
        missingId: {
            id = R.id.albumName;
            // Lookups search the children of rootView and stop at the first miss, so only the
            // first absent ID is reported even when several are missing.
            TextView albumName = ViewBindings.findChildViewById(rootView, id);
            if (albumName == null) {
                break missingId;
            }

            id = R.id.albumNumber;
            TextView albumNumber = ViewBindings.findChildViewById(rootView, id);
            if (albumNumber == null) {
                break missingId;
            }

            id = R.id.albumPhoto;
            ImageView albumPhoto = ViewBindings.findChildViewById(rootView, id);
            if (albumPhoto == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            View btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnRename;
            LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
            if (btnRename == null) {
                break missingId;
            }

            id = R.id.dividingLine;
            View dividingLine = ViewBindings.findChildViewById(rootView, id);
            if (dividingLine == null) {
                break missingId;
            }

            id = R.id.filterAndView;
            View filterAndView = ViewBindings.findChildViewById(rootView, id);
            if (filterAndView == null) {
                break missingId;
            }

            id = R.id.iconAdd;
            ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
            if (iconAdd == null) {
                break missingId;
            }

            id = R.id.iconRename;
            ImageView iconRename = ViewBindings.findChildViewById(rootView, id);
            if (iconRename == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvRename;
            TextView tvRename = ViewBindings.findChildViewById(rootView, id);
            if (tvRename == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The constructor takes its arguments
            // by position, so this order must match its parameter list.
            return new FragmentAlbumDetailsMenuBinding((ConstraintLayout) rootView, albumName,
                    albumNumber, albumPhoto, btnAdd, btnDelete, btnRename, dividingLine,
                    filterAndView, iconAdd, iconRename, tvAdd, tvRename);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view. For example, a layout without tvRename passes eleven checks,
        // fails the last one and reports that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
