/*
 * Binds a FrameLayout holding three image views; it serves as the image group inside the core
 * album item. inflate builds the layout detached by default, or adds it to a parent when asked,
 * and then hands the new root to bind. bind looks up the three images in order and throws naming
 * the first one absent. The root doubles as the thumbnail layout, so rootView and layoutThumbnail
 * refer to the same object.
 */
package com.mivano.databox.home.databinding;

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
import com.mivano.databox.home.R;

public final class ItemHomeCoreAlbumImageGroupBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final FrameLayout layoutThumbnail;

  public ItemHomeCoreAlbumImageGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull ImageView ivThird,
      @NonNull FrameLayout layoutThumbnail) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.layoutThumbnail = layoutThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, the dispatched result is cast to FrameLayout and returned in
    // place of rootView.
    if (InstrumentAPI.support(surgeon,"-1141363235")) {
      return ((FrameLayout)surgeon.surgeon$dispatch("-1141363235",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeCoreAlbumImageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1762389631")) {
      return ((ItemHomeCoreAlbumImageGroupBinding)surgeon.surgeon$dispatch("-1762389631",new Object[]{inflater}));
    }
    // Passes null and false, so the root is created without a parent and the caller must add it to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCoreAlbumImageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"-1412817034")) {
      return ((ItemHomeCoreAlbumImageGroupBinding)surgeon.surgeon$dispatch("-1412817034",new Object[]{inflater, parent, attachToParent}));
    }
    // Inflated unattached so the inflater only takes layout params from parent; addView below
    // attaches it when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_home_core_album_image_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCoreAlbumImageGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon,"357414077")) {
      return ((ItemHomeCoreAlbumImageGroupBinding)surgeon.surgeon$dispatch("357414077",new Object[]{rootView}));
    }
    // id tracks the lookup in progress so the error after the block can name the first missing
    // image.
    int id;
    missingId: {
      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivSecond;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.ivThird;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      // The root view is itself the thumbnail layout
      FrameLayout layoutThumbnail = (FrameLayout) rootView;

      // Both FrameLayout casts apply to the same view, so a root of any other type throws
      // ClassCastException even though all three images were found.
      return new ItemHomeCoreAlbumImageGroupBinding((FrameLayout) rootView, ivFirst, ivSecond,
          ivThird, layoutThumbnail);
    }
    // Example: with ivFirst present and ivSecond absent, the break leaves id at R.id.ivSecond,
    // ivThird is never searched, and the message names ivSecond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
