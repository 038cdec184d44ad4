/*
 * Gives typed access to the activity_intelligent_sub layout: a LinearLayout root holding an
 * AppBarLayout, a back icon, large and normal title TextViews, a toolbar RelativeLayout and a
 * FrameLayout container. The static inflate methods build the tree and pass its root to bind,
 * which looks up all six children by ID and constructs the binding only when every one is found.
 * Each method first tries the ISurgeon hook and returns its dispatched result when
 * InstrumentAPI.support reports a handler for the method's key.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityIntelligentSubBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvNormalTitle;

  /**
   * Takes the views as given with no null checks, so going through bind is what ensures all six
   * are present.
   */
  public ActivityIntelligentSubBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView iconBack, @NonNull TextView largeTitle,
      @NonNull FrameLayout layoutContainer, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView tvNormalTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.iconBack = iconBack;
    this.largeTitle = largeTitle;
    this.layoutContainer = layoutContainer;
    this.layoutToolbar = layoutToolbar;
    this.tvNormalTitle = tvNormalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "586599569")) {
      return (LinearLayout) surgeon.surgeon$dispatch("586599569", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityIntelligentSubBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "50544005")) {
      return (ActivityIntelligentSubBinding) surgeon.surgeon$dispatch("50544005",
          new Object[]{inflater});
    }
    // Same as inflate(inflater, null, false): the tree is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelligentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1428426366")) {
      return (ActivityIntelligentSubBinding) surgeon.surgeon$dispatch("1428426366",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false here and calling addView separately lets the parent provide layout params
    // while attachment stays optional. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_intelligent_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntelligentSubBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1970151547")) {
      return (ActivityIntelligentSubBinding) surgeon.surgeon$dispatch("-1970151547",
          new Object[]{rootView});
    }
    int id;
    // Lookups stop at the first null, and id keeps the failing ID, which the exception then names.
    // For example, id is large_title when only that view is absent.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvNormalTitle;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityIntelligentSubBinding((LinearLayout) rootView, appBar, iconBack,
          largeTitle, layoutContainer, layoutToolbar, tvNormalTitle);
    }
    // Reached only after a break, so id is always one for which findChildViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
