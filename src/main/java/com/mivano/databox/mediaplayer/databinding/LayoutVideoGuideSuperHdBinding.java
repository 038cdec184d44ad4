/*
 * Inflates the layout_video_guide_super_hd resource and keeps its FrameLayout root and two
 * ImageViews as final fields. Inflation passes through the three-argument inflate into bind, which
 * looks up both children before calling the constructor. Each public method first defers to the
 * shared static surgeon when InstrumentAPI reports support for that method's key.
 */
package com.mivano.databox.mediaplayer.databinding;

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
import com.mivano.databox.mediaplayer.R;

public final class LayoutVideoGuideSuperHdBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuide;

  public LayoutVideoGuideSuperHdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the surgeon supports this key, it receives this instance and its result becomes the
    // returned root.
    if (InstrumentAPI.support(surgeon, "183962655")) {
      return (FrameLayout) surgeon.surgeon$dispatch("183962655", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVideoGuideSuperHdBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "533464793")) {
      return (LayoutVideoGuideSuperHdBinding) surgeon.surgeon$dispatch("533464793",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoGuideSuperHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1995304576")) {
      return (LayoutVideoGuideSuperHdBinding) surgeon.surgeon$dispatch("-1995304576",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so that inflate returns the layout root for bind. Attaching is left to
    // addView, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_video_guide_super_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoGuideSuperHdBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "584585561")) {
      return (LayoutVideoGuideSuperHdBinding) surgeon.surgeon$dispatch("584585561",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // ivClose is checked before ivGuide. If both are absent, the exception names ivClose, since
      // id is set before each lookup and the block exits at the first null.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      return new LayoutVideoGuideSuperHdBinding((FrameLayout) rootView, ivClose, ivGuide);
    }
    // getResourceName converts the ID left in id into its package:type/name form, so the
    // NullPointerException message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
