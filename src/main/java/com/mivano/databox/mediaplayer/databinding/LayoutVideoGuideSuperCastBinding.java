/*
 * Inflates the layout_video_guide_super_cast resource and exposes its FrameLayout root, a Button
 * and two ImageViews as final fields. The inflate overloads funnel into bind, which finds the
 * three children in order and builds the instance. Each public method first lets the shared static
 * surgeon answer its key, if the surgeon supports that key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class LayoutVideoGuideSuperCastBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuide;

  public LayoutVideoGuideSuperCastBinding(@NonNull FrameLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView ivClose, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supporting surgeon receives this instance and supplies the FrameLayout that is returned.
    // Otherwise the stored root is returned.
    if (InstrumentAPI.support(surgeon, "1889667554")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1889667554", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVideoGuideSuperCastBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "916243487")) {
      return (LayoutVideoGuideSuperCastBinding) surgeon.surgeon$dispatch("916243487",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoGuideSuperCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1597574432")) {
      return (LayoutVideoGuideSuperCastBinding) surgeon.surgeon$dispatch("-1597574432",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false returns the layout's root instead of the parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_video_guide_super_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoGuideSuperCastBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "721538617")) {
      return (LayoutVideoGuideSuperCastBinding) surgeon.surgeon$dispatch("721538617",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup. After a break it names the child that was not found,
      // for example R.id.ivClose when btnDone exists but ivClose does not.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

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

      // Reached only after btnDone, ivClose and ivGuide are all found. The cast requires the root
      // to be a FrameLayout.
      return new LayoutVideoGuideSuperCastBinding((FrameLayout) rootView, btnDone, ivClose, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
