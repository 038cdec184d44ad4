/*
 * Binds the album file header layout, a FrameLayout root holding two image views. It follows the
 * same path as the other bindings: inflate builds the tree, bind finds each required child by ID
 * or throws, and the constructor keeps the found views. Every public method lets the static
 * surgeon hook handle the call first when the hook supports that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumFileHeaderBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final ImageView select;

  /**
   * Takes the views without checking them; callers outside bind must pass views that really belong
   * to rootView.
   */
  public ItemAlbumFileHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVisible,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.ivVisible = ivVisible;
    this.select = select;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supported key returns the hook's result cast to FrameLayout, and rootView is not read.
    if (InstrumentAPI.support(surgeon, "-339397822")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-339397822", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "729305825")) {
      return (ItemAlbumFileHeaderBinding) surgeon.surgeon$dispatch("729305825",
          new Object[]{inflater});
    }
    // Same as inflating with no parent and no attach, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1461542528")) {
      return (ItemAlbumFileHeaderBinding) surgeon.surgeon$dispatch("-1461542528",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false keeps the return value as the layout root, not the parent; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_album_file_header, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "55667655")) {
      return (ItemAlbumFileHeaderBinding) surgeon.surgeon$dispatch("55667655",
          new Object[]{rootView});
    }
    int id;
    // The ID is recorded before each lookup, so a break reports ivVisible when both views are
    // missing, because it is checked first.
    missingId: {
      id = R.id.ivVisible;
      ImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivVisible == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Needs the inflated root to be a FrameLayout, or the cast throws ClassCastException.
      return new ItemAlbumFileHeaderBinding((FrameLayout) rootView, ivVisible, select);
    }
    // Reached only on a break; the ID becomes its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
