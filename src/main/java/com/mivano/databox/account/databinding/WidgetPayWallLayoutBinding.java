/*
 * Wraps the pay-wall widget layout, whose FrameLayout root also serves as the flTag field, plus an
 * ImageView and a TextView. inflate hands the new root to bind, which casts the root, looks up the
 * two children and throws with the missing id's resource name if either is absent. Each method
 * first reads the shared static $surgeonFlag and, when InstrumentAPI.support accepts it for that
 * method's key, returns the surgeon$dispatch result instead.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class WidgetPayWallLayoutBinding implements ViewBinding {
  /**
   * Shared by every instance; each method copies it to a local before the support check and the
   * dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final ImageView ivNewSvip;

  @NonNull
  public final TextView tvTag;

  /**
   * Keeps rootView and flTag as separate fields, even though bind passes the same object for both.
   */
  public WidgetPayWallLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTag,
      @NonNull ImageView ivNewSvip, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.flTag = flTag;
    this.ivNewSvip = ivNewSvip;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-151146061")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-151146061", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static WidgetPayWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "503651585")) {
      return (WidgetPayWallLayoutBinding) surgeon.surgeon$dispatch("503651585",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPayWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-879132672")) {
      return (WidgetPayWallLayoutBinding) surgeon.surgeon$dispatch("-879132672",
          new Object[]{inflater, parent, attachToParent});
    }
    // The view is attached by hand below rather than by the inflater, so the returned view is the
    // layout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_pay_wall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPayWallLayoutBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1050445351")) {
      return (WidgetPayWallLayoutBinding) surgeon.surgeon$dispatch("-1050445351",
          new Object[]{rootView});
    }
    int id;
    // flTag needs no lookup, so it can never be the reported missing id. A root that is not a
    // FrameLayout throws ClassCastException before any search runs.
    missingId: {
      // The root view itself is the flTag view.
      FrameLayout flTag = (FrameLayout) rootView;

      id = R.id.ivNewSvip;
      ImageView ivNewSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewSvip == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // flTag is passed twice, filling both the rootView and the flTag parameters.
      return new WidgetPayWallLayoutBinding(flTag, flTag, ivNewSvip, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
