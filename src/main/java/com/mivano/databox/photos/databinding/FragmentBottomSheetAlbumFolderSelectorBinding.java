/*
 * Binds the folder-selector bottom-sheet layout, a ConstraintLayout root with a RecyclerView and a
 * title TextView, to typed fields. inflate builds the view tree and passes its root to bind, which
 * finds both children by id or throws an exception naming the first missing one. Each public
 * method first defers to the static $surgeonFlag hook when InstrumentAPI.support accepts its key.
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

public final class FragmentBottomSheetAlbumFolderSelectorBinding implements ViewBinding {
  /**
   * Read into a local at the start of each method so the support check and the dispatch use the
   * same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * Assigns the three views without checks. Only bind verifies that they exist.
   */
  public FragmentBottomSheetAlbumFolderSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1427357293")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1427357293", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAlbumFolderSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1956569427")) {
      return (FragmentBottomSheetAlbumFolderSelectorBinding) surgeon.surgeon$dispatch(
          "-1956569427", new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the caller places getRoot in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAlbumFolderSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "144649860")) {
      return (FragmentBottomSheetAlbumFolderSelectorBinding) surgeon.surgeon$dispatch(
          "144649860", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach set to false so the returned View is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_album_folder_selector, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAlbumFolderSelectorBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-829403875")) {
      return (FragmentBottomSheetAlbumFolderSelectorBinding) surgeon.surgeon$dispatch(
          "-829403875", new Object[]{rootView});
    }
    int id;
    missingId: {
      // recycler is looked up first, so when both children are missing the exception names
      // recycler.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed.
      return new FragmentBottomSheetAlbumFolderSelectorBinding((ConstraintLayout) rootView, recycler,
          title);
    }
    // Example: if recycler is found but title is not, id holds R.id.title and the message ends
    // with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
