/*
 * Inflates the layout_grant_tv_oauth_permission resource and keeps its RelativeLayout root, an
 * image, a FrameLayout and four text views as final fields. The one-argument inflate delegates to
 * the three-argument one, which inflates the layout, optionally attaches it, then hands it to
 * bind. bind resolves every child and builds the instance. Before its normal body, each public
 * method checks whether the shared static surgeon takes over its key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class LayoutGrantTvOauthPermissionBinding implements ViewBinding {
  /**
   * One static surgeon covers all instances and the static methods. While it reports no support
   * for a key, the methods behave as plain view lookups.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout layoutDesc;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given without checking them. bind is the path that guarantees none is
   * null.
   */
  public LayoutGrantTvOauthPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull FrameLayout layoutDesc, @NonNull TextView tvAgree,
      @NonNull TextView tvDecline, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutDesc = layoutDesc;
    this.tvAgree = tvAgree;
    this.tvDecline = tvDecline;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // With a supporting surgeon, this instance is handed to it and its result is returned as the
    // RelativeLayout root.
    if (InstrumentAPI.support(surgeon, "252572638")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("252572638", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutGrantTvOauthPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1087868549")) {
      return (LayoutGrantTvOauthPermissionBinding) surgeon.surgeon$dispatch("1087868549",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrantTvOauthPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1916242710")) {
      return (LayoutGrantTvOauthPermissionBinding) surgeon.surgeon$dispatch("1916242710",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so that the returned view is the layout root itself. Attaching then
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_grant_tv_oauth_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrantTvOauthPermissionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1507873827")) {
      return (LayoutGrantTvOauthPermissionBinding) surgeon.surgeon$dispatch("-1507873827",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The lookups run in a fixed order: ivLogo, layoutDesc, tvAgree, tvDecline, tvDesc, tvTitle.
    // If both tvAgree and tvDesc are missing, only tvAgree is reported, because the block exits at
    // the first null.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      FrameLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDecline;
      TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found. A root of any
      // other type fails here with a ClassCastException.
      return new LayoutGrantTvOauthPermissionBinding((RelativeLayout) rootView, ivLogo, layoutDesc,
          tvAgree, tvDecline, tvDesc, tvTitle);
    }
    // id still holds the last ID that was tried, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
