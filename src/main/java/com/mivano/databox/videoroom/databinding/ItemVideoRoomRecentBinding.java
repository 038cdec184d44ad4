/*
 * Builds a typed holder for a recent-video item: a ConstraintLayout root with a CardView, a cover
 * gradient image, a video image, and name and play texts. inflate(inflater) calls
 * inflate(inflater, null, false). That method inflates the layout, attaches it if asked, and
 * passes the root to bind, which resolves the five children in order or throws on the first one
 * missing. Every method first gives the static surgeon field a chance to handle the call through
 * InstrumentAPI.support and surgeon$dispatch.
 */
package com.mivano.databox.videoroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.videoroom.R;

public final class ItemVideoRoomRecentBinding implements ViewBinding {
  /**
   * Read at the top of each method. When support() accepts it with the method's key, that method's
   * arguments are sent to surgeon$dispatch, and the cast result is returned without running the
   * rest of the method.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView ivCoverGradient;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  public ItemVideoRoomRecentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvVideo,
      @NonNull ImageView ivCoverGradient, @NonNull ImageView ivVideo, @NonNull TextView tvName,
      @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.ivCoverGradient = ivCoverGradient;
    this.ivVideo = ivVideo;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1371261464")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1371261464", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomRecentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1965447007")) {
      return (ItemVideoRoomRecentBinding) surgeon.surgeon$dispatch("1965447007",
          new Object[]{inflater});
    }
    // A null parent and no attach give a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRoomRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1604194976")) {
      return (ItemVideoRoomRecentBinding) surgeon.surgeon$dispatch("-1604194976",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false keeps the returned View as the item root, which bind casts to
    // ConstraintLayout. The parent, if given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.item_video_room_recent, parent, false);
    if (attachToParent) {
      // Reaching here with a null parent would fail, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomRecentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-951580231")) {
      return (ItemVideoRoomRecentBinding) surgeon.surgeon$dispatch("-951580231",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each search. A break therefore carries out the id of the view that
      // was not found.
      id = R.id.cvVideo;
      // The search covers descendants of rootView only.
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.ivCoverGradient;
      ImageView ivCoverGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverGradient == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // All five children were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemVideoRoomRecentBinding((ConstraintLayout) rootView, cvVideo, ivCoverGradient,
          ivVideo, tvName, tvPlay);
    }
    // Example: if cvVideo and ivCoverGradient exist but ivVideo does not, id is R.id.ivVideo, and
    // the exception message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
