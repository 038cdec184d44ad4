/*
 * Builds a typed holder for one video room list item: a ConstraintLayout root with a more button,
 * a selection indicator, a video image, a second image flag, a button area, a compilation area,
 * and duration and name texts. A call starts at inflate, goes through the three-argument inflate,
 * and ends in bind. bind resolves the eight children in declaration order and throws
 * NullPointerException naming the first one it cannot find. Before doing its own work, each method
 * hands the call to the static surgeon field if InstrumentAPI.support accepts the field with that
 * method's key.
 */
package com.mivano.databox.videoroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.videoroom.R;

public final class ItemVideoRoomBinding implements ViewBinding {
  /**
   * Shared by all instances and all methods. A method's key is tested with support() against this
   * field, and on success the method returns whatever surgeon$dispatch returns for its argument
   * array, cast to the method's return type.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final CommonIndicator iconSelect;

  /**
   * Filled from R.id.ivSuperHD. It is an ImageView like ivVideo, and is found separately.
   */
  @NonNull
  public final ImageView ivSuperHD;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final FrameLayout layoutBtn;

  @NonNull
  public final FrameLayout layoutCompilation;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  public ItemVideoRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnMore,
      @NonNull CommonIndicator iconSelect, @NonNull ImageView ivSuperHD,
      @NonNull ImageView ivVideo, @NonNull FrameLayout layoutBtn,
      @NonNull FrameLayout layoutCompilation, @NonNull TextView tvDuration,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.iconSelect = iconSelect;
    this.ivSuperHD = ivSuperHD;
    this.ivVideo = ivVideo;
    this.layoutBtn = layoutBtn;
    this.layoutCompilation = layoutCompilation;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "708600563")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("708600563", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1294891351")) {
      return (ItemVideoRoomBinding) surgeon.surgeon$dispatch("-1294891351",
          new Object[]{inflater});
    }
    // With no parent, the item is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2145533824")) {
      return (ItemVideoRoomBinding) surgeon.surgeon$dispatch("-2145533824",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attach stays false here so that layout params still come from parent while the returned View
    // is the item root. If true were passed, inflate would return the parent, and the
    // ConstraintLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.item_video_room, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-7217191")) {
      return (ItemVideoRoomBinding) surgeon.surgeon$dispatch("-7217191", new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means that after a break it holds exactly the id that
      // failed.
      id = R.id.btnMore;
      // findChildViewById returns null when no descendant of rootView has this id. The root itself
      // is not checked.
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iconSelect;
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.ivSuperHD;
      ImageView ivSuperHD = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperHD == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      FrameLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layoutCompilation;
      FrameLayout layoutCompilation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompilation == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // This is the last lookup. If only tvName is missing, the exception names R.id.tvName.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All eight children were found. rootView must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemVideoRoomBinding((ConstraintLayout) rootView, btnMore, iconSelect, ivSuperHD,
          ivVideo, layoutBtn, layoutCompilation, tvDuration, tvName);
    }
    // Resolves the int id to its full package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
