/*
 * Binds the album header layout, a FrameLayout root holding a GridDensityMenuView and a title
 * TextView, and keeps both children in final fields. inflate with only an inflater delegates with
 * no parent. The full inflate inflates the layout resource, attaches the root to the parent on
 * request, and then calls bind. bind checks both children in order and throws on the first missing
 * one. Each public method checks the static hook first and, when it accepts, returns the hook's
 * result instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.GridDensityMenuView;

public final class ItemHeaderAlbumBinding implements ViewBinding {
  // Hot-patch hook; when a patch is installed, calls are routed through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GridDensityMenuView gridDensityMenu;

  @NonNull
  public final TextView title;

  /**
   * Keeps the references exactly as passed, with no checks.
   */
  public ItemHeaderAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull GridDensityMenuView gridDensityMenu, @NonNull TextView title) {
    this.rootView = rootView;
    this.gridDensityMenu = gridDensityMenu;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // A single read of the hook keeps the test and the dispatch consistent.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1162663084")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1162663084", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHeaderAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1716092705")) {
      return (ItemHeaderAlbumBinding) surgeon.surgeon$dispatch("1716092705",
          new Object[] {inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1810635348")) {
      return (ItemHeaderAlbumBinding) surgeon.surgeon$dispatch("1810635348",
          new Object[] {inflater, parent, attachToParent});
    }
    // attachToParent is always false at this step. Attaching is done separately below, and parent
    // is passed only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.item_header_album, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1828536421")) {
      return (ItemHeaderAlbumBinding) surgeon.surgeon$dispatch("-1828536421",
          new Object[] {rootView});
    }
    // id is updated before each lookup so that, after a break, it still names the failing view.
    int id;
    missingId: {
      id = R.id.grid_density_menu;
      // A view with this ID that is not a GridDensityMenuView causes ClassCastException at this
      // assignment.
      GridDensityMenuView gridDensityMenu = ViewBindings.findChildViewById(rootView, id);
      if (gridDensityMenu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type fails here.
      return new ItemHeaderAlbumBinding((FrameLayout) rootView, gridDensityMenu, title);
    }
    // Only a break leads here. If grid_density_menu is present but title is missing, id is
    // R.id.title, and its resource name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
