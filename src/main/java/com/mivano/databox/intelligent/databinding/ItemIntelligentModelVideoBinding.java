/*
 * Gives typed access to the views of the item_intelligent_model_video layout. inflate builds the
 * tree and hands its root to bind. bind finds ten child views by id in a fixed order, casts the
 * root for recentRoot, and passes them all to the constructor. A missing child stops bind with a
 * NullPointerException naming the first id not found. Any method may instead be served by the
 * static $surgeonFlag hook.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemIntelligentModelVideoBinding implements ViewBinding {
  /**
   * Static hook read by every method. If InstrumentAPI.support accepts it for the method's key
   * string, the result of surgeon$dispatch is cast and returned and the normal body is skipped.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCompilation;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoQuality;

  @NonNull
  public final LinearLayout layoutCompilation;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout recentRoot;

  @NonNull
  public final TextView tvCompilation;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final ImageView viewMask;

  /**
   * Assigns each argument to its field unchecked. Argument order must match the field list,
   * because several parameters share a type and a swap would still compile.
   */
  public ItemIntelligentModelVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCompilation, @NonNull ImageView ivPlay, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVideoQuality, @NonNull LinearLayout layoutCompilation,
      @NonNull ConstraintLayout recentRoot, @NonNull TextView tvCompilation,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvSecond,
      @NonNull ImageView viewMask) {
    this.rootView = rootView;
    this.ivCompilation = ivCompilation;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.ivVideoQuality = ivVideoQuality;
    this.layoutCompilation = layoutCompilation;
    this.recentRoot = recentRoot;
    this.tvCompilation = tvCompilation;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSecond = tvSecond;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1747472287")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1747472287", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemIntelligentModelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2128339119")) {
      return (ItemIntelligentModelVideoBinding) surgeon.surgeon$dispatch("-2128339119", new Object[]{inflater});
    }
    // With a null parent and no attach, the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentModelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "594342336")) {
      return (ItemIntelligentModelVideoBinding) surgeon.surgeon$dispatch("594342336",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToParent is applied by hand after inflating with false, so bind always gets the
    // inflated root rather than the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_intelligent_model_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentModelVideoBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "581182041")) {
      return (ItemIntelligentModelVideoBinding) surgeon.surgeon$dispatch("581182041", new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCompilation;
      // findChildViewById searches under rootView. A null result for any of the ten ids ends the
      // block with id still set to that id.
      ImageView ivCompilation = ViewBindings.findChildViewById(rootView, id);
      if (ivCompilation == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoQuality;
      ImageView ivVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoQuality == null) {
        break missingId;
      }

      id = R.id.layoutCompilation;
      LinearLayout layoutCompilation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompilation == null) {
        break missingId;
      }

      // Cast rather than lookup: a root of another type throws ClassCastException here, after the
      // first five children have been found.
      ConstraintLayout recentRoot = (ConstraintLayout) rootView;

      id = R.id.tvCompilation;
      TextView tvCompilation = ViewBindings.findChildViewById(rootView, id);
      if (tvCompilation == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.viewMask;
      ImageView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new ItemIntelligentModelVideoBinding((ConstraintLayout) rootView, ivCompilation, ivPlay,
          ivVideo, ivVideoQuality, layoutCompilation, recentRoot, tvCompilation, tvDuration, tvName,
          tvSecond, viewMask);
    }
    // Example: with ivVideo present and ivVideoQuality absent, the break leaves id equal to
    // R.id.ivVideoQuality. getResourceName turns it into the resource's full name for the message,
    // and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
