/*
 * Binds dialog_login_invitation_error, under a FrameLayout root, to three TextViews and a
 * DtIconFontTextView. inflate builds the tree and hands the root to bind. bind resolves the four
 * views by id in a fixed order and never returns a partial binding.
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

public final class DialogLoginInvitationErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirmed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DtIconFontTextView vCancel;

  private DialogLoginInvitationErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirmed, @NonNull TextView tvTitle,
      @NonNull DtIconFontTextView vCancel) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirmed = tvConfirmed;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginInvitationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the returned root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginInvitationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // below.
    View root = inflater.inflate(R.layout.dialog_login_invitation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginInvitationErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // R.id.tv_cancel is the same id the back-up notice binding reads; the lookups stay separate
      // because findViewById only searches below this root.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirmed;
      TextView tvConfirmed = rootView.findViewById(id);
      if (tvConfirmed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      DtIconFontTextView vCancel = rootView.findViewById(id);
      if (vCancel == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a child of the wrong class fails earlier, at its own
      // assignment.
      return new DialogLoginInvitationErrorBinding((FrameLayout) rootView, tvCancel, tvConfirmed,
          tvTitle, vCancel);
    }
    // Reached only after a break. For example, if tv_cancel resolves but tv_confirmed does not,
    // the message names tv_confirmed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
