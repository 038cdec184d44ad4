/*
 * Binds the activity_cloud_file_browse layout, whose LinearLayout root holds a DtIconFontTextView,
 * a FrameLayout, a RelativeLayout and a TextView, and exposes them as final fields. Both inflate
 * overloads lead to bind, which finds the four children by id in a fixed order. It builds the
 * binding only when all four are present; otherwise it throws a NullPointerException carrying the
 * missing id's resource name. Any method can first be taken over by the static $surgeonFlag hook.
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

public final class ActivityCloudFileBrowseBinding implements ViewBinding {
  /**
   * Checked at the start of every method; when InstrumentAPI.support accepts it for that method's
   * key, the method returns the hook's dispatch result instead of running its body.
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

  public ActivityCloudFileBrowseBinding(@NonNull LinearLayout rootView,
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
    if (InstrumentAPI.support(surgeon, "-1777608498")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1777608498", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityCloudFileBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1855151199")) {
      return (ActivityCloudFileBrowseBinding) surgeon.surgeon$dispatch("1855151199",
          new Object[]{inflater});
    }
    // A null parent with no attaching means the inflated root carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudFileBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1399246432")) {
      return (ActivityCloudFileBrowseBinding) surgeon.surgeon$dispatch("1399246432",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is done by hand after inflation, so the view given to bind is always the inflated
    // layout and not the parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cloud_file_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudFileBrowseBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-571357639")) {
      return (ActivityCloudFileBrowseBinding) surgeon.surgeon$dispatch("-571357639",
          new Object[]{rootView});
    }
    // id is kept outside the block and set before each lookup, so after a break it names the first
    // missing view, for example R.id.layoutContainer when only iconBack was found.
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

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityCloudFileBrowseBinding((LinearLayout) rootView, iconBack, layoutContainer,
          layoutToolbar, tvNormalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
