/*
 * Wraps the inflated activity_local_file_select_list layout: its root RelativeLayout and five
 * child views found by id. The short inflate forwards to the long inflate with a null parent. The
 * long inflate inflates the layout detached, adds it to the parent only on request and passes the
 * root to bind, which either returns a full binding or throws NullPointerException. Each method
 * starts by checking the static $surgeonFlag with InstrumentAPI.support and a method-specific key
 * string, and returns the surgeon$dispatch result when that check passes.
 */
package com.mivano.databox.localfilepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.localfilepages.R;

public final class ActivityLocalFileSelectListBinding implements ViewBinding {
  /**
   * Consulted by every method of the class before its normal body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Holds the View given to bind, cast to RelativeLayout; getRoot hands it back.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public ActivityLocalFileSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconBack, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.relativeLayout = relativeLayout;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Only when support accepts the flag and this key does getRoot skip the stored field.
    if (InstrumentAPI.support(surgeon, "-710951106")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-710951106", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityLocalFileSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-499509951")) {
      return (ActivityLocalFileSelectListBinding) surgeon.surgeon$dispatch("-499509951",
          new Object[]{inflater});
    }
    // Null parent with false means nothing is attached and the layout root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFileSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1494111954")) {
      return (ActivityLocalFileSelectListBinding) surgeon.surgeon$dispatch("1494111954",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is kept false here so that the returned View is the layout root, not the
    // parent; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_local_file_select_list, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFileSelectListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1783814617")) {
      return (ActivityLocalFileSelectListBinding) surgeon.surgeon$dispatch("1783814617",
          new Object[]{rootView});
    }
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in declaration order, and only the first missing one is reported. If
      // both tvCancel and tvTitle were absent, id would hold R.id.tvCancel when the block is left.
      id = R.id.iconBack;
      // The lookup's generic return type is inferred from the variable, so a view of another class
      // under this id raises ClassCastException here.
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws.
      return new ActivityLocalFileSelectListBinding((RelativeLayout) rootView, iconBack,
          layoutContainer, relativeLayout, tvCancel, tvTitle);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
