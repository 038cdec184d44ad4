/*
 * Holds references to the views of the fragment_album_backup layout, whose root is a
 * RelativeLayout: an included empty-state layout wrapped in its binding, two count text views, a
 * close image, two frame containers and a recycler view. inflate creates the layout unattached,
 * attaches it if asked and passes the root to bind. bind fetches the seven children in a fixed
 * order, stopping at the first one missing, and otherwise builds the holder. The shared static
 * $surgeonFlag lets surgeon$dispatch replace any public method's result when InstrumentAPI.support
 * accepts its key.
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

public final class FragmentAlbumBackupBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutBackupEmptyViewBinding backUpEmptyView;

  @NonNull
  public final TextView checkCount;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final FrameLayout filterPhotoContainer;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the references as given with no checks; the fields are final, so a holder points at the
   * same views for its whole life.
   */
  public FragmentAlbumBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBackupEmptyViewBinding backUpEmptyView, @NonNull TextView checkCount,
      @NonNull ImageView close, @NonNull TextView filterCount,
      @NonNull FrameLayout filterPhotoContainer, @NonNull FrameLayout headerContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backUpEmptyView = backUpEmptyView;
    this.checkCount = checkCount;
    this.close = close;
    this.filterCount = filterCount;
    this.filterPhotoContainer = filterPhotoContainer;
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Dispatch replaces the plain return of rootView, and its result is cast to RelativeLayout.
    if (InstrumentAPI.support(surgeon, "327589963")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("327589963", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBackupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "340936033")) {
      return (FragmentAlbumBackupBinding) surgeon.surgeon$dispatch("340936033",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1017751032")) {
      return (FragmentAlbumBackupBinding) surgeon.surgeon$dispatch("1017751032",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so the returned view is the layout's own root, which bind expects;
    // passing parent still lets the inflater build layout params matching that parent.
    View root = inflater.inflate(R.layout.fragment_album_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBackupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1484946751")) {
      return (FragmentAlbumBackupBinding) surgeon.surgeon$dispatch("1484946751",
          new Object[]{rootView});
    }
    // On the first missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.back_up_empty_view;
      View backUpEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (backUpEmptyView == null) {
        break missingId;
      }
      // Wrapping happens immediately, so the included layout's own bind runs before checkCount is
      // looked up; a failure inside it surfaces before any later id here is checked.
      LayoutBackupEmptyViewBinding binding_backUpEmptyView = LayoutBackupEmptyViewBinding.bind(backUpEmptyView);

      id = R.id.checkCount;
      TextView checkCount = ViewBindings.findChildViewById(rootView, id);
      if (checkCount == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.filterCount;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filterPhotoContainer;
      FrameLayout filterPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterPhotoContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Last lookup: when all six earlier children exist and recyclerView is absent, id stays
      // R.id.recyclerView and the message names it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a RelativeLayout fails with a
      // ClassCastException after all seven lookups succeed.
      return new FragmentAlbumBackupBinding((RelativeLayout) rootView, binding_backUpEmptyView,
          checkCount, close, filterCount, filterPhotoContainer, headerContainer, recyclerView);
    }
    // Runs only when a break left the block; the id is turned into its resource name for the
    // message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
