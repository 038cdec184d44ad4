/*
 * Wraps the backup status card layout by finding its fifteen views once and holding them in public
 * final fields, so callers can reach each view without calling findViewById again. Callers get an
 * instance either from inflate, which inflates the layout and may attach it to a parent, or from
 * bind, which takes an existing root view. Both inflate overloads end in bind. bind is the only
 * method that checks that every view is present. Each method except the constructor first offers
 * its call to the static surgeon hook and runs its own body only when the hook does not handle
 * that call.
 */
package com.mivano.databox.channelbackup.databinding;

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
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.channelbackup.widget.RippleView;

public final class LayoutMyDeviceBackupStatusCardBinding implements ViewBinding {
  /**
   * Static hook read at the start of each method. When InstrumentAPI.support reports no handler
   * for a method's key, that method runs its normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout backupStatusInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final TextView maskBackupAction;

  @NonNull
  public final RelativeLayout maskContainer;

  @NonNull
  public final TextView maskSubtitle;

  @NonNull
  public final TextView maskTitle;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final TextView tvBackupAction;

  @NonNull
  public final TextView tvBackupCount;

  @NonNull
  public final TextView tvBackupRunning;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given and checks nothing. Only bind makes sure each view exists before it
   * reaches this constructor.
   */
  public LayoutMyDeviceBackupStatusCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backupStatusInfo, @NonNull ImageView ivIcon,
      @NonNull FrameLayout leftContainer, @NonNull TextView maskBackupAction,
      @NonNull RelativeLayout maskContainer, @NonNull TextView maskSubtitle,
      @NonNull TextView maskTitle, @NonNull RippleView rippleView, @NonNull TextView tvBackupAction,
      @NonNull TextView tvBackupCount, @NonNull TextView tvBackupRunning, @NonNull TextView tvName,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backupStatusInfo = backupStatusInfo;
    this.ivIcon = ivIcon;
    this.leftContainer = leftContainer;
    this.maskBackupAction = maskBackupAction;
    this.maskContainer = maskContainer;
    this.maskSubtitle = maskSubtitle;
    this.maskTitle = maskTitle;
    this.rippleView = rippleView;
    this.tvBackupAction = tvBackupAction;
    this.tvBackupCount = tvBackupCount;
    this.tvBackupRunning = tvBackupRunning;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Forwarding pattern: the method's key and its arguments, packed into an Object array with
    // this as the only element here, go to surgeon$dispatch, and the result is cast back to the
    // return type.
    if (InstrumentAPI.support(surgeon, "-1826851799")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1826851799", new Object[]{this});
    }
    // Returns the root typed as FrameLayout, so callers can add it to a parent or set FrameLayout
    // properties without casting.
    return rootView;
  }

  @NonNull
  public static LayoutMyDeviceBackupStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1911976251")) {
      return (LayoutMyDeviceBackupStatusCardBinding) surgeon.surgeon$dispatch("-1911976251",
          new Object[]{inflater});
    }
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes.
    // The caller must supply them when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDeviceBackupStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "586362706")) {
      return (LayoutMyDeviceBackupStatusCardBinding) surgeon.surgeon$dispatch("586362706",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with false lets the inflater build LayoutParams from the parent while leaving
    // it unattached, so inflate returns the card root itself and not the parent.
    View root = inflater.inflate(R.layout.layout_my_device_backup_status_card, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is attached. If bind throws, the root stays in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMyDeviceBackupStatusCardBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "413002521")) {
      return (LayoutMyDeviceBackupStatusCardBinding) surgeon.surgeon$dispatch("413002521",
          new Object[]{rootView});
    }
    // Looks up each required direct child; the first missing id is reported.
    int id;
    // Every break leaves id holding the lookup that failed, and the lookups after it never run.
    // Example: if backupStatusInfo is found but ivIcon is not, id equals R.id.ivIcon at the throw.
    missingId: {
      id = R.id.backupStatusInfo;
      // A view with this id but a different class fails this cast with ClassCastException, not the
      // missing-view error below.
      LinearLayout backupStatusInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backupStatusInfo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.mask_backup_action;
      TextView maskBackupAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maskBackupAction == null) {
        break missingId;
      }

      id = R.id.mask_container;
      RelativeLayout maskContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      id = R.id.mask_subtitle;
      TextView maskSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maskSubtitle == null) {
        break missingId;
      }

      id = R.id.mask_title;
      TextView maskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maskTitle == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleView rippleView = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.tvBackupAction;
      TextView tvBackupAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackupAction == null) {
        break missingId;
      }

      id = R.id.tvBackupCount;
      TextView tvBackupCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackupCount == null) {
        break missingId;
      }

      id = R.id.tvBackupRunning;
      TextView tvBackupRunning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackupRunning == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws after every child lookup has
      // succeeded.
      return new LayoutMyDeviceBackupStatusCardBinding((FrameLayout) rootView, backupStatusInfo,
          ivIcon, leftContainer, maskBackupAction, maskContainer, maskSubtitle, maskTitle,
          rippleView, tvBackupAction, tvBackupCount, tvBackupRunning, tvName, tvSubtitle, tvTitle);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // missing view, for example ending in id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
