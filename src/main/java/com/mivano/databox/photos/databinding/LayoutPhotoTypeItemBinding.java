/*
 * Gives typed access to the views of R.layout.layout_photo_type_item, whose root is a CardView
 * holding two image views and two text views. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind fills all four fields or
 * throws naming the first child not found. Before its own body, each static method and getRoot
 * checks InstrumentAPI for a handler of its key on $surgeonFlag and returns that handler's result
 * when one applies.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutPhotoTypeItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * Returned by getRoot; bind casts the given view to CardView, so binding a view of any other
   * type throws a ClassCastException there.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views as given without checking them; bind is the path that ensures none of them is
   * null.
   */
  public LayoutPhotoTypeItemBinding(@NonNull CardView rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgBackground, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBackground = imgBackground;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    if (InstrumentAPI.support(LayoutPhotoTypeItemBinding.$surgeonFlag, "-1091907604")) {
      return (CardView) $surgeonFlag.surgeon$dispatch("-1091907604", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutPhotoTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(LayoutPhotoTypeItemBinding.$surgeonFlag, "1178460385")) {
      return (LayoutPhotoTypeItemBinding) $surgeonFlag.surgeon$dispatch("1178460385", new Object[]{inflater});
    }
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(LayoutPhotoTypeItemBinding.$surgeonFlag, "1638899744")) {
      return (LayoutPhotoTypeItemBinding) $surgeonFlag.surgeon$dispatch("1638899744", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // The parent is passed only to derive layout params; attaching is left to the step below, so
    // the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_photo_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoTypeItemBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(LayoutPhotoTypeItemBinding.$surgeonFlag, "-952736153")) {
      return (LayoutPhotoTypeItemBinding) $surgeonFlag.surgeon$dispatch("-952736153", new Object[]{rootView});
    }
    // Any missing child leaves the block with its id still in "id" for the error below.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutPhotoTypeItemBinding((CardView) rootView, imgAvatar, imgBackground, tvInfo,
          tvName);
    }
    // getResourceName returns the full name, for example com.mivano.databox.photos:id/tvInfo when
    // tvInfo is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
