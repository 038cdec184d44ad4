/*
 * Binds the safe-box password screen, which extends the login screen's views with a second
 * PasswordView and a WebView. The result is ten children under a RelativeLayout root. inflate
 * builds R.layout.fragment_safe_box_password, optionally attaches it, and calls bind. bind
 * resolves each child by id in declared order and throws for the first one missing. Otherwise the
 * private constructor stores all of them in final fields.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class FragmentSafeBoxPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * checkPasswordView and passwordView have the same type and are told apart only by their ids,
   * R.id.checkPasswordView and R.id.passwordView. Swapping those ids in the layout would swap the
   * fields without any error.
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

  /**
   * The WebView is bound like any other child. Nothing here loads content or configures it, so any
   * setup is left to the code holding the binding.
   */
  @NonNull
  public final WebView smsWebView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOperateHint;

  @NonNull
  public final TextView tvPasswordHint;

  private FragmentSafeBoxPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull PasswordView checkPasswordView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutPassword, @NonNull FrameLayout layoutSure,
      @NonNull RelativeLayout layoutToolbar, @NonNull PasswordView passwordView,
      @NonNull WebView smsWebView, @NonNull TextView tvHint, @NonNull TextView tvOperateHint,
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
    return rootView;
  }

  @NonNull
  public static FragmentSafeBoxPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeBoxPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false on purpose. The explicit addView below
    // does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_safe_box_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeBoxPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block exits on the first null, with id left naming it. If the first six views
    // resolve but smsWebView does not, the message names R.id.smsWebView and tvHint is never
    // searched.
    missingId: {
      id = R.id.checkPasswordView;
      PasswordView checkPasswordView = (PasswordView) rootView.findViewById(id);
      if (checkPasswordView == null) {
        break missingId;
      }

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
      PasswordView passwordView = (PasswordView) rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.smsWebView;
      // The cast throws ClassCastException if the view under R.id.smsWebView is not a WebView.
      // That is a different failure from the missing-view exception.
      WebView smsWebView = (WebView) rootView.findViewById(id);
      if (smsWebView == null) {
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

      // Arguments follow the constructor's parameter order. The two PasswordView values go in
      // different slots, so the compiler would not catch them being swapped.
      return new FragmentSafeBoxPasswordBinding((RelativeLayout) rootView, checkPasswordView, ivClose,
          layoutPassword, layoutSure, layoutToolbar, passwordView, smsWebView, tvHint,
          tvOperateHint, tvPasswordHint);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
