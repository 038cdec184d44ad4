/*
 * Binds the views of the fragment_select_photo_by_album layout to typed fields. inflate builds the
 * view tree from the layout resource. bind finds the cancel TextView, the RecyclerView and the
 * title TextView under the root, and the constructor stores them in public final fields. Each
 * public method first asks InstrumentAPI.support whether the static $surgeonFlag accepts that
 * method's key. If it does, the method returns the cast result of surgeon$dispatch and skips its
 * own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSelectPhotoByAlbumBinding implements ViewBinding {
    /**
     * Each method copies this into a local first, so the support check and the dispatch use the
     * same reference.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    public FragmentSelectPhotoByAlbumBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1096381337")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("1096381337", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentSelectPhotoByAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2046194271")) {
            return (FragmentSelectPhotoByAlbumBinding) surgeon.surgeon$dispatch("-2046194271", new Object[]{inflater});
        }
        // A null parent with attach set to false gives a root that has no parent and takes no
        // layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectPhotoByAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2139659836")) {
            return (FragmentSelectPhotoByAlbumBinding) surgeon.surgeon$dispatch("-2139659836",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, and bind receives that root. When attachToParent is true, the next line
        // adds the root itself, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_select_photo_by_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectPhotoByAlbumBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "834146909")) {
            return (FragmentSelectPhotoByAlbumBinding) surgeon.surgeon$dispatch("834146909", new Object[]{rootView});
        }
        // Each lookup sets id before it searches. When a view is missing and control breaks out of
        // the block, id still holds the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentSelectPhotoByAlbumBinding((ConstraintLayout) rootView, btnCancel,
                    recyclerView, tvTitle);
        }
        // This line is reached only through a break. getResourceName turns the int id into a
        // package:type/entry name, such as the recyclerView id when that view is absent, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
