/*
 * Binds the basic images layout, a RelativeLayout root holding an included empty-state layout and
 * a multi-select recycler. The inflate methods load R.layout.fragment_file_drive_images_basic and
 * call bind, which finds both children by ID and wraps the empty-state view in its own binding
 * before building this one. As in every method here, a supported hook on the static $surgeonFlag
 * can take over a call through surgeon$dispatch.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectFileObjectRecyclerView;

public final class FragmentFileDriveImagesBasicBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the nested binding for the empty-state layout rather than its raw view, so callers reach
   * that layout's children through it.
   */
  @NonNull
  public final LayoutFileImagesEmptyViewBinding layoutFileImagesEmpty;

  @NonNull
  public final MultiSelectFileObjectRecyclerView recyclerView;

  public FragmentFileDriveImagesBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutFileImagesEmptyViewBinding layoutFileImagesEmpty,
      @NonNull MultiSelectFileObjectRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutFileImagesEmpty = layoutFileImagesEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1484367394")) {
      // If the hook supports this key, its dispatched value is returned as the RelativeLayout
      // root.
      return (RelativeLayout) surgeon.surgeon$dispatch("1484367394", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentFileDriveImagesBasicBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2043937555")) {
      return (FragmentFileDriveImagesBasicBinding) surgeon.surgeon$dispatch("-2043937555",
          new Object[]{inflater});
    }
    // No parent is used, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileDriveImagesBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "525618884")) {
      return (FragmentFileDriveImagesBasicBinding) surgeon.surgeon$dispatch("525618884",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps the inflater from attaching; a given parent still provides layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_file_drive_images_basic, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileDriveImagesBasicBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2101551261")) {
      return (FragmentFileDriveImagesBasicBinding) surgeon.surgeon$dispatch("2101551261",
          new Object[]{rootView});
    }
    // The last looked-up ID is kept so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.layout_file_images_empty;
      // The included layout is found as a plain View first, so the null check can run before
      // LayoutFileImagesEmptyViewBinding.bind is called on it.
      View layoutFileImagesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileImagesEmpty == null) {
        break missingId;
      }
      // Runs only after the included view is known to exist; its result becomes the
      // layoutFileImagesEmpty field.
      LayoutFileImagesEmptyViewBinding binding_layoutFileImagesEmpty = LayoutFileImagesEmptyViewBinding.bind(layoutFileImagesEmpty);

      // Checked after the empty-state lookup, so if both views are absent the message names
      // layout_file_images_empty.
      id = R.id.recycler_view;
      MultiSelectFileObjectRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout.
      return new FragmentFileDriveImagesBasicBinding((RelativeLayout) rootView,
          binding_layoutFileImagesEmpty, recyclerView);
    }
    // id holds the ID of the lookup that broke out of the block, and getResourceName turns it into
    // the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
