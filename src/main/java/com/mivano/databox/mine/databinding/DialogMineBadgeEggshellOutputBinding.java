/*
 * Holds typed references to the eggshell badge output layout's root FrameLayout and five required
 * children: a logo image, an avatar image and three text views. The one-argument inflate delegates
 * to the three-argument inflate, which inflates the layout and passes the view to bind, and bind
 * calls the constructor once every lookup succeeds. Every public method first checks the shared
 * static $surgeonFlag hook and returns the result of surgeon$dispatch when InstrumentAPI.support
 * accepts that method's key.
 */
package com.mivano.databox.mine.databinding;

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
import com.mivano.databox.mine.R;

public final class DialogMineBadgeEggshellOutputBinding implements ViewBinding {
  /**
   * One hook shared by all instances and factories, read into a local at the start of each method.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatarHint;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvUserName;

  public DialogMineBadgeEggshellOutputBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icLogo, @NonNull ImageView ivAvatar, @NonNull TextView tvAvatarHint,
      @NonNull TextView tvNameHint, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.ivAvatar = ivAvatar;
    this.tvAvatarHint = tvAvatarHint;
    this.tvNameHint = tvNameHint;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its result is cast to FrameLayout and returned instead of
    // rootView.
    if (InstrumentAPI.support(surgeon, "-639942813")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-639942813", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogMineBadgeEggshellOutputBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1096330559")) {
      return (DialogMineBadgeEggshellOutputBinding) surgeon.surgeon$dispatch("-1096330559",
          new Object[]{inflater});
    }
    // Null parent and false keep the view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineBadgeEggshellOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2126314562")) {
      return (DialogMineBadgeEggshellOutputBinding) surgeon.surgeon$dispatch("2126314562",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false leaves attachment to the addView below; attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_mine_badge_eggshell_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineBadgeEggshellOutputBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1814016073")) {
      return (DialogMineBadgeEggshellOutputBinding) surgeon.surgeon$dispatch("1814016073",
          new Object[]{rootView});
    }
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view; with
    // icLogo and ivAvatar found but tvAvatarHint absent, the message names the resource for
    // R.id.tvAvatarHint.
    missingId: {
      id = R.id.icLogo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvatarHint;
      TextView tvAvatarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarHint == null) {
        break missingId;
      }

      id = R.id.tvNameHint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogMineBadgeEggshellOutputBinding((FrameLayout) rootView, icLogo, ivAvatar,
          tvAvatarHint, tvNameHint, tvUserName);
    }
    // Reached only through a break; the failure is reported as a NullPointerException naming the
    // missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
