/*
 * Binds a standalone layout whose root is a LinearLayout, exposing its title, subtitle and action
 * icon. inflate builds the tree detached, optionally adds it to a parent, and hands the root to
 * bind. bind looks up three required children and throws a NullPointerException naming the first
 * one that is missing. Each method first offers the call to a static dispatcher, which can supply
 * the result instead.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutBannerSidesToEdgeBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleAction;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * When built by bind, layoutRoot and rootView are the same object.
   */
  public LayoutBannerSidesToEdgeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleAction, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleAction = ivTitleAction;
    this.layoutRoot = layoutRoot;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1592734494")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1592734494", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutBannerSidesToEdgeBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1451402167")) {
      return (LayoutBannerSidesToEdgeBinding) surgeon.surgeon$dispatch("1451402167", new Object[]{inflater});
    }
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerSidesToEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1564972256")) {
      return (LayoutBannerSidesToEdgeBinding) surgeon.surgeon$dispatch("1564972256", new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while leaving attachment to the next step. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.layout_banner_sides_to_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerSidesToEdgeBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1918021575")) {
      return (LayoutBannerSidesToEdgeBinding) surgeon.surgeon$dispatch("-1918021575", new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.ivTitleAction;
      ImageView ivTitleAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAction == null) {
        break missingId;
      }

      // The root itself carries this ID, and findChildViewById searches only below the root, so
      // the root is cast directly instead of looked up. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBannerSidesToEdgeBinding((LinearLayout) rootView, ivTitleAction, layoutRoot,
          tvSubTitle, tvTitle);
    }
    // id is the ID of the lookup that returned null; for example, it is R.id.tvTitle when only the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
