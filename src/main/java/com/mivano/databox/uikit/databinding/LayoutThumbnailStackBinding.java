/*
 * Binds a stack of three ThumbnailImageView previews that inflate adds straight into a required
 * parent container. bind then finds ivPreview0, ivPreview1 and ivPreview2 under that container in
 * that order and throws a NullPointerException naming the first id it cannot find. The static
 * $surgeonFlag may take over each method via InstrumentAPI.support and surgeon$dispatch.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;
import com.mivano.databox.uikit.widgets.ThumbnailImageView;

public final class LayoutThumbnailStackBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ThumbnailImageView ivPreview0;

  @NonNull
  public final ThumbnailImageView ivPreview1;

  @NonNull
  public final ThumbnailImageView ivPreview2;

  public LayoutThumbnailStackBinding(@NonNull View rootView,
      @NonNull ThumbnailImageView ivPreview0, @NonNull ThumbnailImageView ivPreview1,
      @NonNull ThumbnailImageView ivPreview2) {
    this.rootView = rootView;
    this.ivPreview0 = ivPreview0;
    this.ivPreview1 = ivPreview1;
    this.ivPreview2 = ivPreview2;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "1596384953")) {
      return (View)$surgeonFlag.surgeon$dispatch("1596384953", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static LayoutThumbnailStackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-512833658")) {
      return (LayoutThumbnailStackBinding)$surgeonFlag.surgeon$dispatch("-512833658", new Object[]{inflater,parent});
    }

    // Null is rejected before inflating because the layout's views are attached to parent and
    // parent itself becomes the binding root that getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_thumbnail_stack, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutThumbnailStackBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "637598987")) {
      return (LayoutThumbnailStackBinding)$surgeonFlag.surgeon$dispatch("637598987", new Object[]{rootView});
    }

    // Breaks out with the id of the first missing view.
    int id;
    // If ivPreview0 and ivPreview1 exist but ivPreview2 does not, id ends as R.id.ivPreview2 and
    // the message carries its resource name.
    missingId: {
      id = R.id.ivPreview0;
      // The generic lookup is cast to ThumbnailImageView on assignment, so a view with this id of
      // another type throws ClassCastException rather than counting as missing.
      ThumbnailImageView ivPreview0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview0 == null) {
        break missingId;
      }

      id = R.id.ivPreview1;
      ThumbnailImageView ivPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview1 == null) {
        break missingId;
      }

      id = R.id.ivPreview2;
      ThumbnailImageView ivPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview2 == null) {
        break missingId;
      }

      return new LayoutThumbnailStackBinding(rootView, ivPreview0, ivPreview1, ivPreview2);
    }
    // Runs only after a break from the block above; a full match returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
