/*
 * Holds direct references to the nine child views of the item_video_room_hidden layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, and bind can also wrap a tree that
 * was already inflated from that layout. bind checks every child before the constructor runs, so a
 * built binding never holds a null field.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemVideoRoomHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundPlay;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgMore;

  @NonNull
  public final DtIconFontTextView btnMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  private ItemVideoRoomHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundPlay, @NonNull Barrier barrier, @NonNull View bgMore,
      @NonNull DtIconFontTextView btnMore, @NonNull ImageView ivPlay, @NonNull ImageView ivVideo,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.backgroundPlay = backgroundPlay;
    this.barrier = barrier;
    this.bgMore = bgMore;
    this.btnMore = btnMore;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRoomHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, so the result is the layout root and not parent. Here
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_video_room_hidden, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomHiddenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if bgMore is absent, id
      // holds R.id.bgMore at the break, the error names it, and btnMore through tvPlay are never
      // searched.
      id = R.id.backgroundPlay;
      View backgroundPlay = rootView.findViewById(id);
      if (backgroundPlay == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgMore;
      View bgMore = rootView.findViewById(id);
      if (bgMore == null) {
        break missingId;
      }

      id = R.id.btnMore;
      DtIconFontTextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemVideoRoomHiddenBinding((ConstraintLayout) rootView, backgroundPlay, barrier,
          bgMore, btnMore, ivPlay, ivVideo, tvDuration, tvName, tvPlay);
    }
    // Reached only through a break, when id still holds the missing view's id; getResourceName
    // turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
