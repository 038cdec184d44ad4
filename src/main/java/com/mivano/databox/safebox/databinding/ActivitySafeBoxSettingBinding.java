/*
 * Binds the safe-box settings layout to typed fields for its close button, fingerprint row, switch
 * and texts, password row and toolbar. inflate builds the tree from
 * R.layout.activity_safe_box_setting and passes the root to bind, which looks up eight child views
 * by id in field order and wraps them with the root. getRoot, both inflate overloads and bind each
 * first let the surgeon hook answer when InstrumentAPI.support accepts it for that method's key.
 * The first child view not found stops binding with a NullPointerException naming it.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivano.databox.safebox.R;

public final class ActivitySafeBoxSettingBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  /**
   * Holds the view passed to bind, cast to LinearLayout; any other root type fails that cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFingerprintSwitch;

  @NonNull
  public final RelativeLayout layoutFingerprint;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvFingerprintDesc;

  @NonNull
  public final TextView tvFingerprintTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Keeps the arguments as given without checking them; bind only calls this after every lookup
   * succeeded, which is what makes the non-null annotations hold.
   */
  public ActivitySafeBoxSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFingerprintSwitch, @NonNull RelativeLayout layoutFingerprint,
      @NonNull LinearLayout layoutPassword, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView tvFingerprintDesc, @NonNull TextView tvFingerprintTitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFingerprintSwitch = ivFingerprintSwitch;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutPassword = layoutPassword;
    this.layoutToolbar = layoutToolbar;
    this.tvFingerprintDesc = tvFingerprintDesc;
    this.tvFingerprintTitle = tvFingerprintTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the constructor's root, the same instance each time the hook does not answer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1192211025")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1192211025", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static ActivitySafeBoxSettingBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1197414213")) {
      return (ActivitySafeBoxSettingBinding) surgeon.surgeon$dispatch("1197414213", new Object[]{ inflater });
    }
    // No parent is supplied, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBoxSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1354677182")) {
      return (ActivitySafeBoxSettingBinding) surgeon.surgeon$dispatch("-1354677182", new Object[]{ inflater, parent, attachToParent });
    }
    // Inflated with attachToRoot false so the layout's own root is returned and handed to bind;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_safe_box_setting, parent, false);
    // Adding to the parent happens by hand after inflating; attachToParent true with a null parent
    // throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBoxSettingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1273177527")) {
      return (ActivitySafeBoxSettingBinding) surgeon.surgeon$dispatch("-1273177527", new Object[]{ rootView });
    }
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each failed lookup leaves its id in id and exits the block; for example, if ivClose and
    // ivFingerprintSwitch are found but layoutFingerprint is not, id ends as
    // R.id.layoutFingerprint and the five later views are never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFingerprintSwitch;
      ImageView ivFingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.layoutFingerprint;
      RelativeLayout layoutFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvFingerprintDesc;
      TextView tvFingerprintDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintDesc == null) {
        break missingId;
      }

      id = R.id.tvFingerprintTitle;
      TextView tvFingerprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivitySafeBoxSettingBinding((LinearLayout) rootView, ivClose, ivFingerprintSwitch,
          layoutFingerprint, layoutPassword, layoutToolbar, tvFingerprintDesc, tvFingerprintTitle,
          tvToolbarTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message; an id
    // these resources do not know would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
