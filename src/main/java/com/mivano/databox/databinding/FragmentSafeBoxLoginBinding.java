/*
 * Binds the safe-box login screen: a RelativeLayout root with a toolbar, a close icon, a password
 * entry area using the app's PasswordView, a confirm container and three hint texts. inflate
 * builds R.layout.fragment_safe_box_login, optionally attaches it to a parent, and calls bind.
 * bind finds the eight children by id in declared order and throws for the first one absent.
 * Otherwise it builds an instance whose final fields keep these views for the caller.
 */
package com.mivano.databox.databinding;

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

import com.mivano.databox.R;
import com.mivano.databox.widgets.PasswordView;

public final class FragmentSafeBoxLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivClose and layoutToolbar are both children of the root found by id. bind does not check that
   * one sits inside the other.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final FrameLayout layoutSure;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * PasswordView comes from the app's widgets package, so bind's cast here depends on the layout
   * declaring exactly that class under R.id.passwordView.
   */
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOperateHint;

  @NonNull
  public final TextView tvPasswordHint;

  private FragmentSafeBoxLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutPassword, @NonNull FrameLayout layoutSure,
      @NonNull RelativeLayout layoutToolbar, @NonNull PasswordView passwordView,
      @NonNull TextView tvHint, @NonNull TextView tvOperateHint,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutPassword = layoutPassword;
    this.layoutSure = layoutSure;
    this.layoutToolbar = layoutToolbar;
    this.passwordView = passwordView;
    this.tvHint = tvHint;
    this.tvOperateHint = tvOperateHint;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafeBoxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeBoxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater shape the root's LayoutParams without attaching
    // it. The attach then happens only through the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_safe_box_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeBoxLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each lookup sets id before searching, so a break leaves it naming the first missing view.
    // For example, with ivClose, layoutPassword and layoutSure found but layoutToolbar missing,
    // the message names R.id.layoutToolbar.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = (LinearLayout) rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutSure;
      FrameLayout layoutSure = (FrameLayout) rootView.findViewById(id);
      if (layoutSure == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = (RelativeLayout) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.passwordView;
      // findViewById returns the first match in rootView or its descendants. The cast throws
      // ClassCastException if that view is not a PasswordView.
      PasswordView passwordView = (PasswordView) rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOperateHint;
      TextView tvOperateHint = (TextView) rootView.findViewById(id);
      if (tvOperateHint == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = (TextView) rootView.findViewById(id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all eight children are found. A mismatched
      // root then fails with ClassCastException.
      return new FragmentSafeBoxLoginBinding((RelativeLayout) rootView, ivClose, layoutPassword,
          layoutSure, layoutToolbar, passwordView, tvHint, tvOperateHint, tvPasswordHint);
    }
    // The numeric id is turned into its resource name, so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
