/*
 * Holds references to the views of the fragment_ai_album_gallery layout, whose root is a
 * FrameLayout, including two included sub-layouts wrapped in their own binding classes. inflate
 * creates the layout and passes its root to bind. bind finds each child by id, wraps the included
 * ones with their bindings' bind methods, and builds the holder or throws naming the first missing
 * id. Any public method can be taken over by surgeon$dispatch when InstrumentAPI.support accepts
 * the shared $surgeonFlag for its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentAiAlbumGalleryBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PersonalAlbumHeaderBinding albumHeader;

  @NonNull
  public final LayoutAiAlbumsEmptyBinding emptyRoot;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes already wrapped bindings for the included layouts rather than raw views; it checks
   * nothing, so bind is the path that ensures every child exists.
   */
  public FragmentAiAlbumGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull PersonalAlbumHeaderBinding albumHeader,
      @NonNull LayoutAiAlbumsEmptyBinding emptyRoot, @NonNull SwipeRefreshLayout pullLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.albumHeader = albumHeader;
    this.emptyRoot = emptyRoot;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "307173994")) {
      return (FrameLayout) surgeon.surgeon$dispatch("307173994", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAiAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2044045171")) {
      return (FragmentAiAlbumGalleryBinding) surgeon.surgeon$dispatch("2044045171",
          new Object[]{inflater});
    }
    // Convenience form with no parent and no attaching, which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1229144284")) {
      return (FragmentAiAlbumGalleryBinding) surgeon.surgeon$dispatch("-1229144284",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_ai_album_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAlbumGalleryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1563910787")) {
      return (FragmentAiAlbumGalleryBinding) surgeon.surgeon$dispatch("-1563910787",
          new Object[]{rootView});
    }
    // On the first missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.album_header;
      View albumHeader = ViewBindings.findChildViewById(rootView, id);
      if (albumHeader == null) {
        break missingId;
      }
      // The included header is wrapped right away, so its own bind runs, and may fail, before
      // empty_root and the later children are looked up.
      PersonalAlbumHeaderBinding binding_albumHeader = PersonalAlbumHeaderBinding.bind(albumHeader);

      id = R.id.empty_root;
      View emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }
      LayoutAiAlbumsEmptyBinding binding_emptyRoot = LayoutAiAlbumsEmptyBinding.bind(emptyRoot);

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

      // The root is cast without a check; a root of another type fails here with a
      // ClassCastException only after every child was found.
      return new FragmentAiAlbumGalleryBinding((FrameLayout) rootView, binding_albumHeader,
          binding_emptyRoot, pullLayout, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
