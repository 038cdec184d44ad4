/*
 * Binds the safe-box password layout to typed view fields: two PasswordView inputs, a WVWebView, a
 * toolbar with a close icon, and three text views. inflate creates the layout's view tree and
 * forwards its root to bind. bind resolves ten children in a fixed order and either builds the
 * holder or throws on the first absent one. Before doing any of this, each public method can hand
 * its whole call to the static ISurgeon hook when InstrumentAPI.support accepts it for that
 * method's key.
 */
package com.mivano.databox.safebox.databinding;

import android.taobao.windvane.webview.WVWebView;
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
import com.mivano.databox.safebox.R;
import com.mivano.databox.safebox.widgets.PasswordView;

public final class FragmentSafeBoxPasswordBinding implements ViewBinding {
  /**
   * Class-wide hook consulted at the top of every method. It is copied to a local first so that
   * the check and the dispatch see the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Always the exact view passed to bind. It is cast to RelativeLayout only after all ten children
   * are found, so a wrong root type surfaces as ClassCastException rather than as a missing-view
   * message.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Second password input, held apart from passwordView. Both are PasswordView and are told apart
   * only by their ids.
   */
  @NonNull
  public final PasswordView checkPasswordView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final FrameLayout layoutSure;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final WVWebView smsWebView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOperateHint;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * Assigns the fields without validation. Views built through bind are all non-null, but this
   * constructor does not enforce that for other callers.
   */
  public FragmentSafeBoxPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull PasswordView checkPasswordView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutPassword, @NonNull FrameLayout layoutSure,
      @NonNull RelativeLayout layoutToolbar, @NonNull PasswordView passwordView,
      @NonNull WVWebView smsWebView, @NonNull TextView tvHint, @NonNull TextView tvOperateHint,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.checkPasswordView = checkPasswordView;
    this.ivClose = ivClose;
    this.layoutPassword = layoutPassword;
    this.layoutSure = layoutSure;
    this.layoutToolbar = layoutToolbar;
    this.passwordView = passwordView;
    this.smsWebView = smsWebView;
    this.tvHint = tvHint;
    this.tvOperateHint = tvOperateHint;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, it returns the root in place of the field. The array carries
    // this so the hook can reach the instance.
    if (InstrumentAPI.support(surgeon, "-994936460")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-994936460", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSafeBoxPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "426635141")) {
      return (FragmentSafeBoxPasswordBinding) surgeon.surgeon$dispatch("426635141", new Object[]{inflater});
    }
    // Delegates with parent null and attachToParent false. The root then has no container
    // LayoutParams, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeBoxPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-46627904")) {
      return (FragmentSafeBoxPasswordBinding) surgeon.surgeon$dispatch("-46627904", new Object[]{inflater,parent,attachToParent});
    }
    // Inflation never attaches on its own, so this always returns the layout root, which is what
    // bind needs. A parent passed here only shapes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_safe_box_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeBoxPasswordBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "603412377")) {
      return (FragmentSafeBoxPasswordBinding) surgeon.surgeon$dispatch("603412377", new Object[]{rootView});
    }
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found. For example, if checkPasswordView and ivClose are present but layoutPassword is
    // absent, the exception names layoutPassword, and the seven later lookups are skipped.
    missingId: {
      id = R.id.checkPasswordView;
      PasswordView checkPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (checkPasswordView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutSure;
      FrameLayout layoutSure = ViewBindings.findChildViewById(rootView, id);
      if (layoutSure == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.smsWebView;
      WVWebView smsWebView = ViewBindings.findChildViewById(rootView, id);
      if (smsWebView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOperateHint;
      TextView tvOperateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateHint == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out of the block.
      return new FragmentSafeBoxPasswordBinding((RelativeLayout) rootView, checkPasswordView,
          ivClose, layoutPassword, layoutSure, layoutToolbar, passwordView, smsWebView, tvHint,
          tvOperateHint, tvPasswordHint);
    }
    // Turns the failing id into its package:type/entry name for the message. An id with no
    // resource entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
