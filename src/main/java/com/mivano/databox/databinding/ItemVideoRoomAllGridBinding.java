/*
 * Binds the item_video_room_all_grid layout, whose ConstraintLayout root holds two ImageViews
 * (ivPlay, ivVideo) and three TextViews (tvCompilation, tvDuration, tvName). The root is exposed
 * both through getRoot and as the public rootLayout field. bind finds the five children by id in
 * field order and either builds the binding or throws, naming the first missing id. inflate always
 * ends by calling bind.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemVideoRoomAllGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCompilation;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemVideoRoomAllGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ImageView ivVideo,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvCompilation,
      @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.rootLayout = rootLayout;
    this.tvCompilation = tvCompilation;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomAllGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRoomAllGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_room_all_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomAllGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = (ImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // Sits between lookups only to follow field order; it casts the root instead of searching,
      // so it never changes id and never triggers the missing-view path. A root that is not a
      // ConstraintLayout throws ClassCastException here, before tvCompilation is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvCompilation;
      TextView tvCompilation = (TextView) rootView.findViewById(id);
      if (tvCompilation == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVideoRoomAllGridBinding((ConstraintLayout) rootView, ivPlay, ivVideo,
          rootLayout, tvCompilation, tvDuration, tvName);
    }
    // e.g. with ivPlay and ivVideo found and tvCompilation missing, id still holds the
    // tvCompilation constant, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
