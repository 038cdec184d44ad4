/*
 * Holds typed references to the views of the activity_recent_file_selector layout, whose root is a
 * RelativeLayout. inflate creates the tree and hands the root to bind. bind fetches nine required
 * children by ID in a fixed order and builds the instance, throwing a NullPointerException named
 * after the first absent view. getRoot and the static factory methods first ask
 * InstrumentAPI.support about the static ISurgeon for their own key, and return its dispatch
 * result when it reports true.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;

public final class ActivityRecentFileSelectorBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view at R.id.iconBack must be a DtIconFontTextView. A view of any other class fails when
   * bind assigns it.
   */
  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutSelect;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvNormalTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityRecentFileSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconBack, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout layoutSelect, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView tvAction, @NonNull TextView tvAll, @NonNull TextView tvComplete,
      @NonNull TextView tvNormalTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.layoutSelect = layoutSelect;
    this.layoutToolbar = layoutToolbar;
    this.tvAction = tvAction;
    this.tvAll = tvAll;
    this.tvComplete = tvComplete;
    this.tvNormalTitle = tvNormalTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If the dispatcher takes this key, the stored rootView is bypassed and the handler's result
    // is cast to RelativeLayout.
    if (InstrumentAPI.support(surgeon, "2130036430")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("2130036430", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityRecentFileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1956271365")) {
      return (ActivityRecentFileSelectorBinding) surgeon.surgeon$dispatch("1956271365", new Object[]{inflater});
    }

    // Delegates with a null parent and attachToParent false, so the returned tree has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentFileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-196371914")) {
      return (ActivityRecentFileSelectorBinding) surgeon.surgeon$dispatch("-196371914", new Object[]{inflater, parent, attachToParent});
    }

    // The parent is given only for layout params. Attach stays false here, so adding the view is
    // left to the explicit check below.
    View root = inflater.inflate(R.layout.activity_recent_file_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentFileSelectorBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1660091779")) {
      return (ActivityRecentFileSelectorBinding) surgeon.surgeon$dispatch("-1660091779", new Object[]{rootView});
    }
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Any null lookup breaks out of this block. The code after it then reports the ID last written
    // into id.
    missingId: {
      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      RelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvNormalTitle;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      // Last check. If it passes, no break has run, so execution returns the new instance and
      // never reaches the error code after the block.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a RelativeLayout,
      // even though every child was found.
      return new ActivityRecentFileSelectorBinding((RelativeLayout) rootView, iconBack,
          layoutContainer, layoutSelect, layoutToolbar, tvAction, tvAll, tvComplete, tvNormalTitle,
          tvTitle);
    }
    // Example: iconBack, layoutContainer and layoutSelect exist but layoutToolbar does not. Then
    // id holds R.id.layoutToolbar, the later five lookups are skipped, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Static, so one dispatcher serves every instance and the static methods alike. It is read fresh
   * at the start of each call.
   */
  private static transient ISurgeon $surgeonFlag;
}
