/*
 * Holds typed references to the eggshell badge dialog layout's root ConstraintLayout and its
 * required children: avatar and close images, a CardView background and four text views. The
 * one-argument inflate goes through the three-argument inflate, which inflates the layout and
 * hands it to bind, and bind calls the constructor once every lookup succeeds. Unlike the other
 * children, layoutBetaTest is not looked up, so changes through it or rootView affect one view.
 * Every public method first checks the shared static $surgeonFlag hook and returns the result of
 * surgeon$dispatch when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;

public final class DialogMineBadgeEggshellBinding implements ViewBinding {
  /**
   * Static and shared by every instance; each method copies it to a local before the support
   * check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutBetaTest;

  @NonNull
  public final CardView layoutBg;

  @NonNull
  public final TextView tvAvatarHint;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor does not check that layoutBetaTest and rootView are the same view; only bind
   * pairs them that way.
   */
  public DialogMineBadgeEggshellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutBetaTest, @NonNull CardView layoutBg,
      @NonNull TextView tvAvatarHint, @NonNull TextView tvNameHint, @NonNull TextView tvSave,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.layoutBetaTest = layoutBetaTest;
    this.layoutBg = layoutBg;
    this.tvAvatarHint = tvAvatarHint;
    this.tvNameHint = tvNameHint;
    this.tvSave = tvSave;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its result replaces rootView as the returned root.
    if (InstrumentAPI.support(surgeon, "-300382760")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-300382760", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogMineBadgeEggshellBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "485524385")) {
      return (DialogMineBadgeEggshellBinding) surgeon.surgeon$dispatch("485524385",
          new Object[]{inflater});
    }
    // Null parent and false leave the view detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineBadgeEggshellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-710678016")) {
      return (DialogMineBadgeEggshellBinding) surgeon.surgeon$dispatch("-710678016",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false here; parent only supplies layout params and the addView below
    // attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mine_badge_eggshell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineBadgeEggshellBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "833588871")) {
      return (DialogMineBadgeEggshellBinding) surgeon.surgeon$dispatch("833588871",
          new Object[]{rootView});
    }
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; with
    // ivAvatar present but ivClose absent, the error names R.id.ivClose.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root view itself is the beta-test layout.
      ConstraintLayout layoutBetaTest = (ConstraintLayout) rootView;

      // The cast just above throws ClassCastException for a root that is not a ConstraintLayout,
      // before layoutBg is looked up.
      id = R.id.layoutBg;
      CardView layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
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

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new DialogMineBadgeEggshellBinding((ConstraintLayout) rootView, ivAvatar, ivClose,
          layoutBetaTest, layoutBg, tvAvatarHint, tvNameHint, tvSave, tvUserName);
    }
    // Reached only through a break; the ID left in id becomes a resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
