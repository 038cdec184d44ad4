/*
 * Binds dialog_login_authorization_layout, under a FrameLayout root, to four TextViews and a
 * DtIconFontTextView. inflate builds the tree and passes the root to bind. bind looks up each view
 * by id in a fixed order. It either returns an instance with every field non-null or throws a
 * NullPointerException naming the first absent id. Callers that already hold an inflated view can
 * call bind directly.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class DialogLoginAuthorizationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loginBtnChange;

  @NonNull
  public final TextView loginBtnOk;

  @NonNull
  public final TextView loginContent;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final DtIconFontTextView vCancel;

  private DialogLoginAuthorizationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loginBtnChange, @NonNull TextView loginBtnOk,
      @NonNull TextView loginContent, @NonNull TextView loginTitle,
      @NonNull DtIconFontTextView vCancel) {
    this.rootView = rootView;
    this.loginBtnChange = loginBtnChange;
    this.loginBtnOk = loginBtnOk;
    this.loginContent = loginContent;
    this.loginTitle = loginTitle;
    this.vCancel = vCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginAuthorizationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginAuthorizationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. With attachToParent true the root is
    // added below, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_login_authorization_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginAuthorizationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.login_btn_change;
      TextView loginBtnChange = rootView.findViewById(id);
      if (loginBtnChange == null) {
        break missingId;
      }

      id = R.id.login_btn_ok;
      TextView loginBtnOk = rootView.findViewById(id);
      if (loginBtnOk == null) {
        break missingId;
      }

      id = R.id.login_content;
      TextView loginContent = rootView.findViewById(id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      // Found by id like the rest. A view under v_cancel that is not a DtIconFontTextView fails
      // with a ClassCastException at this assignment, not with the missing-id error.
      DtIconFontTextView vCancel = rootView.findViewById(id);
      if (vCancel == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a FrameLayout.
      return new DialogLoginAuthorizationLayoutBinding((FrameLayout) rootView, loginBtnChange,
          loginBtnOk, loginContent, loginTitle, vCancel);
    }
    // For example, with login_btn_change and login_btn_ok present but login_content absent, id is
    // login_content and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
