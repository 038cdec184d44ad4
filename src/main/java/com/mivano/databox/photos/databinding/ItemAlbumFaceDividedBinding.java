/*
 * Binds the album face item layout to typed view fields. The inflate methods build the view tree
 * and pass its root to bind. bind looks up each required child by ID and hands them all to the
 * constructor. Each public method first offers its call to the static surgeon hook and runs its
 * own body only when the hook does not take it. getRoot returns the LinearLayout the views were
 * found under.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumFaceDividedBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ImageView coverIv0;

  @NonNull
  public final ImageView coverIv1;

  @NonNull
  public final ImageView coverIv2;

  @NonNull
  public final ImageView coverIv3;

  @NonNull
  public final View facesClickArea;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views as given, with no checks; bind is the path that makes sure each one was found
   * before it calls this.
   */
  public ItemAlbumFaceDividedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView counterTv, @NonNull ImageView coverIv0, @NonNull ImageView coverIv1,
      @NonNull ImageView coverIv2, @NonNull ImageView coverIv3, @NonNull View facesClickArea,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.coverIv0 = coverIv0;
    this.coverIv1 = coverIv1;
    this.coverIv2 = coverIv2;
    this.coverIv3 = coverIv3;
    this.facesClickArea = facesClickArea;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, its result is cast and returned, and rootView is not read.
    if (InstrumentAPI.support(surgeon, "-1999824337")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1999824337", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumFaceDividedBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-220937503")) {
      return (ItemAlbumFaceDividedBinding) surgeon.surgeon$dispatch("-220937503",
          new Object[]{inflater});
    }
    // With a null parent, the inflated root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFaceDividedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-534386684")) {
      return (ItemAlbumFaceDividedBinding) surgeon.surgeon$dispatch("-534386684",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attach is passed as false even when attaching, because LayoutInflater.inflate with true
    // returns the parent rather than the layout root; passing parent still builds the root's
    // layout params for that parent type.
    View root = inflater.inflate(R.layout.item_album_face_divided, parent, false);
    // attachToParent true needs a non-null parent; the root is appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFaceDividedBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "537642845")) {
      return (ItemAlbumFaceDividedBinding) surgeon.surgeon$dispatch("537642845",
          new Object[]{rootView});
    }
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view in this order. If both cover_iv0 and title_tv are missing, cover_iv0 is the one
    // reported.
    missingId: {
      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.cover_iv0;
      ImageView coverIv0 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv0 == null) {
        break missingId;
      }

      id = R.id.cover_iv1;
      ImageView coverIv1 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv1 == null) {
        break missingId;
      }

      id = R.id.cover_iv2;
      ImageView coverIv2 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv2 == null) {
        break missingId;
      }

      id = R.id.cover_iv3;
      ImageView coverIv3 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv3 == null) {
        break missingId;
      }

      id = R.id.faces_click_area;
      View facesClickArea = ViewBindings.findChildViewById(rootView, id);
      if (facesClickArea == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemAlbumFaceDividedBinding((LinearLayout) rootView, counterTv, coverIv0, coverIv1,
          coverIv2, coverIv3, facesClickArea, titleTv);
    }
    // Reached only through a break, with id set by the failed lookup; the message carries the full
    // resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
