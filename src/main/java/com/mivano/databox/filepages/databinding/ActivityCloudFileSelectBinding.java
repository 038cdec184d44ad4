/*
 * Binds the activity_cloud_file_select layout in the same way as the browse binding: a
 * LinearLayout root plus a DtIconFontTextView, a FrameLayout, a RelativeLayout and a TextView held
 * in final fields. Inflating, with or without a parent, always ends in bind. bind checks the four
 * children in order and constructs the binding only if none is missing, otherwise it throws a
 * NullPointerException naming the absent id. The static $surgeonFlag hook may answer any method
 * call in place of its body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class ActivityCloudFileSelectBinding implements ViewBinding {
  /**
   * Read at the top of each method; if InstrumentAPI.support accepts it for the method's key, the
   * hook's surgeon$dispatch result is returned as is.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvNormalTitle;

  public ActivityCloudFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView iconBack, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView tvNormalTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.layoutToolbar = layoutToolbar;
    this.tvNormalTitle = tvNormalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1151901724")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1151901724", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityCloudFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1927215933")) {
      return (ActivityCloudFileSelectBinding) surgeon.surgeon$dispatch("-1927215933",
          new Object[]{inflater});
    }
    // Delegates with no parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1401285856")) {
      return (ActivityCloudFileSelectBinding) surgeon.surgeon$dispatch("-1401285856",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here so that inflate returns the layout root itself; the
    // optional addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudFileSelectBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "678139257")) {
      return (ActivityCloudFileSelectBinding) surgeon.surgeon$dispatch("678139257",
          new Object[]{rootView});
    }
    // Holds the id of the current lookup so the code after the labeled block can report which view
    // was missing; with iconBack and layoutContainer found but layoutToolbar absent, it ends as
    // R.id.layoutToolbar.
    int id;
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

      // Only reached once every lookup is non-null; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityCloudFileSelectBinding((LinearLayout) rootView, iconBack, layoutContainer,
          layoutToolbar, tvNormalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
