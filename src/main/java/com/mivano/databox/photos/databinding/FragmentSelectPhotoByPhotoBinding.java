/*
 * Binds the fragment_select_photo_by_photo layout: an app bar, back and send TextViews, a
 * RecyclerView, album name and description TextViews, and a title TextView. The inflate overloads
 * chain into bind. bind resolves the seven children in a fixed order, and only when all of them
 * exist does it build the binding, whose fields give callers direct typed access without further
 * lookups. Any public method can instead hand its arguments to surgeon$dispatch, when
 * InstrumentAPI.support accepts the static $surgeonFlag for that method's key.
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
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSelectPhotoByPhotoBinding implements ViewBinding {
    /**
     * Static, so one value is shared by all instances and the static factories. Each method reads
     * it into a local before the check.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAlbumDescription;

    @NonNull
    public final TextView tvAlbumName;

    @NonNull
    public final TextView tvTitle;

    public FragmentSelectPhotoByPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull TextView btnBack, @NonNull TextView btnSend,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvAlbumDescription,
            @NonNull TextView tvAlbumName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.recyclerView = recyclerView;
        this.tvAlbumDescription = tvAlbumDescription;
        this.tvAlbumName = tvAlbumName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-567759434")) {
            return (ConstraintLayout) surgeon.surgeon$dispatch("-567759434", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentSelectPhotoByPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1691666329")) {
            return (FragmentSelectPhotoByPhotoBinding) surgeon.surgeon$dispatch("-1691666329", new Object[]{inflater});
        }
        // This is a shorthand for the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectPhotoByPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1062336028")) {
            return (FragmentSelectPhotoByPhotoBinding) surgeon.surgeon$dispatch("-1062336028",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The root is always inflated detached and attached by hand afterwards, so bind gets the
        // layout root in both cases. With attachToParent true, a null parent cannot be used.
        View root = inflater.inflate(R.layout.fragment_select_photo_by_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectPhotoByPhotoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1781364797")) {
            return (FragmentSelectPhotoByPhotoBinding) surgeon.surgeon$dispatch("1781364797", new Object[]{rootView});
        }
        // This holds the id of the lookup in progress, so it serves both the search and the error
        // message after a break.
        int id;
        missingId: {
            // The app bar is checked first. If both it and btnBack are missing, only the
            // appbar_layout id is reported, because the block exits at the first null.
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvAlbumDescription;
            TextView tvAlbumDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumDescription == null) {
                break missingId;
            }

            id = R.id.tvAlbumName;
            TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The getRoot type depends on this cast: a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException, after every child was found.
            return new FragmentSelectPhotoByPhotoBinding((ConstraintLayout) rootView, appbarLayout,
                    btnBack, btnSend, recyclerView, tvAlbumDescription, tvAlbumName, tvTitle);
        }
        // For example, if only tvAlbumName is absent, the first five lookups succeed, the break
        // leaves id at R.id.tvAlbumName, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, not a null return, so the @NonNull
        // contract of bind holds on every path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
