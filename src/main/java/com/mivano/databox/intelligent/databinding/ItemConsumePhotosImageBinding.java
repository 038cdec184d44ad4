/*
 * Holds direct references to the views of an inflated item_consume_photos_image layout: a
 * ConstraintLayout root with a thumbnail ImageView and a duration TextView. inflate creates the
 * view tree and passes it to bind. bind looks up each required child and either returns a new
 * binding or throws if one is absent. Every public method can be redirected through the shared
 * static $surgeonFlag before its own body runs.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemConsumePhotosImageBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method key, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDuration;

  /**
   * Takes the views as they are, with no null or type checks; callers normally get instances from
   * bind, which has already verified them.
   */
  public ItemConsumePhotosImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumb, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-775035774")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-775035774", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConsumePhotosImageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2043900699")) {
      return (ItemConsumePhotosImageBinding) surgeon.surgeon$dispatch("-2043900699",
          new Object[]{inflater});
    }
    // Inflates with a null parent and no attachment, so the root's layout params come only from
    // the layout file itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumePhotosImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1025277168")) {
      return (ItemConsumePhotosImageBinding) surgeon.surgeon$dispatch("1025277168",
          new Object[]{inflater, parent, attachToParent});
    }
    // false keeps the inflater from attaching the root; the explicit addView below does that step
    // instead. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_consume_photos_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumePhotosImageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "540246199")) {
      return (ItemConsumePhotosImageBinding) surgeon.surgeon$dispatch("540246199",
          new Object[]{rootView});
    }
    int id;
    // iv_thumb is looked up first, then tv_duration. If iv_thumb is found but tv_duration is not,
    // id equals R.id.tv_duration at the break, and that id is the one reported.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemConsumePhotosImageBinding((ConstraintLayout) rootView, ivThumb, tvDuration);
    }
    // Runs only after a break, when id names the missing view. The missing view surfaces as a
    // NullPointerException whose message carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
