/*
 * Binds the fragment_select_remote_photo_find_overview layout, whose root is a FrameLayout. The
 * layout holds three groups: each pairs an ImageView button, a RelativeLayout title and a
 * ChildRecyclerView, for address, categories and faces. It also holds a frame container and an
 * included empty-state layout. inflate produces the root and passes it to bind. bind resolves
 * eleven children in order and wraps the included empty view in its own
 * LayoutAlbumEmptyViewBinding, so callers reach its children through layoutEmpty. As in the other
 * bindings, every public method can be redirected to surgeon$dispatch when InstrumentAPI.support
 * accepts $surgeonFlag with that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.ChildRecyclerView;

public final class FragmentSelectRemotePhotoFindOverviewBinding implements ViewBinding {
    /**
     * This is read once per call into a local, which is then used for both the support check and
     * the dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView btnAddress;

    @NonNull
    public final ImageView btnCategories;

    @NonNull
    public final ImageView btnFaces;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * This is a nested binding, not a raw View. It is built in bind from the view found under the
     * layoutEmpty id.
     */
    @NonNull
    public final LayoutAlbumEmptyViewBinding layoutEmpty;

    @NonNull
    public final ChildRecyclerView recyclerAddress;

    @NonNull
    public final ChildRecyclerView recyclerCategories;

    @NonNull
    public final ChildRecyclerView recyclerFaces;

    @NonNull
    public final RelativeLayout titleAddress;

    @NonNull
    public final RelativeLayout titleCategories;

    @NonNull
    public final RelativeLayout titleFaces;

    public FragmentSelectRemotePhotoFindOverviewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnAddress, @NonNull ImageView btnCategories,
            @NonNull ImageView btnFaces, @NonNull FrameLayout frameContainer,
            @NonNull LayoutAlbumEmptyViewBinding layoutEmpty,
            @NonNull ChildRecyclerView recyclerAddress,
            @NonNull ChildRecyclerView recyclerCategories,
            @NonNull ChildRecyclerView recyclerFaces, @NonNull RelativeLayout titleAddress,
            @NonNull RelativeLayout titleCategories, @NonNull RelativeLayout titleFaces) {
        this.rootView = rootView;
        this.btnAddress = btnAddress;
        this.btnCategories = btnCategories;
        this.btnFaces = btnFaces;
        this.frameContainer = frameContainer;
        this.layoutEmpty = layoutEmpty;
        this.recyclerAddress = recyclerAddress;
        this.recyclerCategories = recyclerCategories;
        this.recyclerFaces = recyclerFaces;
        this.titleAddress = titleAddress;
        this.titleCategories = titleCategories;
        this.titleFaces = titleFaces;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-169865649")) {
            return (FrameLayout) surgeon.surgeon$dispatch("-169865649", new Object[]{this});
        }
        // This returns the same FrameLayout that bind cast and stored, not a fresh lookup.
        return rootView;
    }

    @NonNull
    public static FragmentSelectRemotePhotoFindOverviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "422473793")) {
            return (FragmentSelectRemotePhotoFindOverviewBinding) surgeon.surgeon$dispatch("422473793",
                    new Object[]{inflater});
        }
        // With a null parent and no attach, the caller gets a detached root and must add it to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectRemotePhotoFindOverviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "277072858")) {
            return (FragmentSelectRemotePhotoFindOverviewBinding) surgeon.surgeon$dispatch("277072858",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Passing false here keeps the returned view as the layout root, which bind expects. The
        // optional attach is done separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_select_remote_photo_find_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectRemotePhotoFindOverviewBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1496560673")) {
            return (FragmentSelectRemotePhotoFindOverviewBinding) surgeon.surgeon$dispatch("1496560673",
                    new Object[]{rootView});
        }
        // Set just before each search, so after a break it names the view that was not found.
        int id;
        // Lookups run in the order btnAddress, btnCategories, btnFaces, frameContainer,
        // layoutEmpty, the three recyclers, then the three titles. The exception names only the
        // first missing id in that order.
        missingId: {
            id = R.id.btnAddress;
            ImageView btnAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnAddress == null) {
                break missingId;
            }

            id = R.id.btnCategories;
            ImageView btnCategories = ViewBindings.findChildViewById(rootView, id);
            if (btnCategories == null) {
                break missingId;
            }

            id = R.id.btnFaces;
            ImageView btnFaces = ViewBindings.findChildViewById(rootView, id);
            if (btnFaces == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            // The included layout is fetched as a plain View because its own binding class, not
            // this one, knows its internal views.
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // This runs only after the null check above, so the nested bind always receives a real
            // view. Any error from within the included layout comes from that binding's own bind.
            LayoutAlbumEmptyViewBinding binding_layoutEmpty = LayoutAlbumEmptyViewBinding.bind(layoutEmpty);

            id = R.id.recyclerAddress;
            ChildRecyclerView recyclerAddress = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAddress == null) {
                break missingId;
            }

            id = R.id.recyclerCategories;
            ChildRecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCategories == null) {
                break missingId;
            }

            id = R.id.recyclerFaces;
            ChildRecyclerView recyclerFaces = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFaces == null) {
                break missingId;
            }

            id = R.id.titleAddress;
            RelativeLayout titleAddress = ViewBindings.findChildViewById(rootView, id);
            if (titleAddress == null) {
                break missingId;
            }

            id = R.id.titleCategories;
            RelativeLayout titleCategories = ViewBindings.findChildViewById(rootView, id);
            if (titleCategories == null) {
                break missingId;
            }

            id = R.id.titleFaces;
            RelativeLayout titleFaces = ViewBindings.findChildViewById(rootView, id);
            if (titleFaces == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException even though
            // all children resolved.
            return new FragmentSelectRemotePhotoFindOverviewBinding((FrameLayout) rootView, btnAddress,
                    btnCategories, btnFaces, frameContainer, binding_layoutEmpty, recyclerAddress,
                    recyclerCategories, recyclerFaces, titleAddress, titleCategories, titleFaces);
        }
        // For example, if recyclerFaces is missing, the four lookups before layoutEmpty,
        // layoutEmpty itself and the other two recyclers succeed, id is left at
        // R.id.recyclerFaces, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
