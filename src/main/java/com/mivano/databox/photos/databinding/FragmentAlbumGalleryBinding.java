/*
 * Gives typed access to the fragment_album_gallery layout. Three of its five looked-up children
 * are wrapped at once in their own binding classes, while the SwipeRefreshLayout and the
 * RecyclerView are kept as plain widgets. Both inflate overloads hand their root to bind, which
 * checks the five IDs in order and throws with the resource name of the first one absent. getRoot,
 * inflate and bind each let the surgeon hook answer first when it supports that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

/**
 * binding class.
 */
public final class FragmentAlbumGalleryBinding implements ViewBinding {
    
    /**
     * surgeon flag.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * bind casts the given root to LinearLayout, so the layout's top view must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the nested binding that bind builds from the view found under empty_root, not that
     * view itself.
     */
    @NonNull
    public final AllAlbumsEmptyBinding emptyRoot;

    @NonNull
    public final PersonalAlbumHeaderBinding personalAlbumHeader;

    @NonNull
    public final SwipeRefreshLayout pullLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SharedAlbumHeaderBinding sharedAlbumHeader;

    public FragmentAlbumGalleryBinding(@NonNull LinearLayout rootView,
            @NonNull AllAlbumsEmptyBinding emptyRoot,
            @NonNull PersonalAlbumHeaderBinding personalAlbumHeader,
            @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recyclerView,
            @NonNull SharedAlbumHeaderBinding sharedAlbumHeader) {
        this.rootView = rootView;
        this.emptyRoot = emptyRoot;
        this.personalAlbumHeader = personalAlbumHeader;
        this.pullLayout = pullLayout;
        this.recyclerView = recyclerView;
        this.sharedAlbumHeader = sharedAlbumHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook supports this key, it receives this binding and its result is returned in
        // place of rootView.
        if (InstrumentAPI.support(surgeon, "-1706832658")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1706832658", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1039040093")) {
            return (FragmentAlbumGalleryBinding) surgeon.surgeon$dispatch("-1039040093", new Object[]{inflater});
        }
        // Behaves like the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-124836700")) {
            return (FragmentAlbumGalleryBinding) surgeon.surgeon$dispatch("-124836700",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The layout is inflated detached and attached by hand below, so root stays the layout's
        // own top view rather than the parent the inflater would return when attaching.
        View root = inflater.inflate(R.layout.fragment_album_gallery, parent, false);
        // A null parent with attachToParent true fails here, since addView is called on parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumGalleryBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1819063491")) {
            return (FragmentAlbumGalleryBinding) surgeon.surgeon$dispatch("-1819063491", new Object[]{rootView});
        }
        // Each lookup first stores its ID here, so after a break this names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.empty_root;
            View emptyRoot = ViewBindings.findChildViewById(rootView, id);
            if (emptyRoot == null) {
                break missingId;
            }
            // Each included view is wrapped in its binding as soon as it is found, before the next
            // ID is checked. So this nested bind runs even if a later ID of this layout is
            // missing.
            AllAlbumsEmptyBinding binding_emptyRoot = AllAlbumsEmptyBinding.bind(emptyRoot);

            id = R.id.personal_album_header;
            View personalAlbumHeader = ViewBindings.findChildViewById(rootView, id);
            if (personalAlbumHeader == null) {
                break missingId;
            }
            PersonalAlbumHeaderBinding binding_personalAlbumHeader = PersonalAlbumHeaderBinding.bind(personalAlbumHeader);

            id = R.id.pullLayout;
            SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shared_album_header;
            View sharedAlbumHeader = ViewBindings.findChildViewById(rootView, id);
            if (sharedAlbumHeader == null) {
                break missingId;
            }
            SharedAlbumHeaderBinding binding_sharedAlbumHeader = SharedAlbumHeaderBinding.bind(sharedAlbumHeader);

            // Passes the three nested bindings, not the raw included views, together with the two
            // widgets found directly.
            return new FragmentAlbumGalleryBinding((LinearLayout) rootView, binding_emptyRoot,
                    binding_personalAlbumHeader,
                    pullLayout, recyclerView, binding_sharedAlbumHeader
            );
        }
        // Turns the failing numeric ID into its resource name so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
