/*
 * Holds typed references to the views of the invitation-code login layout. The inflate overloads
 * build the tree from R.layout.layout_login_invitation_code and pass it to bind, which looks up
 * each of the seven child views by id before constructing the instance. If any lookup fails, no
 * instance is made and an exception names the missing id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class LayoutLoginInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView btnNext;

  @NonNull
  public final EditText inputInvitationCode;

  @NonNull
  public final RelativeLayout llActionBar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvPredictiveCommon;

  @NonNull
  public final TextView tvPredictiveCommonHint;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutLoginInvitationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView btnNext, @NonNull EditText inputInvitationCode,
      @NonNull RelativeLayout llActionBar, @NonNull LinearLayout llBack,
      @NonNull TextView tvPredictiveCommon, @NonNull TextView tvPredictiveCommonHint,
      @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.inputInvitationCode = inputInvitationCode;
    this.llActionBar = llActionBar;
    this.llBack = llBack;
    this.tvPredictiveCommon = tvPredictiveCommon;
    this.tvPredictiveCommonHint = tvPredictiveCommonHint;
    this.tvTopTips = tvTopTips;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; the addView below does the attaching, and parent here only supplies layout params.
    View root = inflater.inflate(R.layout.layout_login_invitation_code, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginInvitationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below. Example: if btn_next is
    // found but input_invitation_code is not, id still holds R.id.input_invitation_code at the
    // break, so that is the name reported.
    missingId: {
      id = R.id.btn_next;
      DtIconFontTextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.input_invitation_code;
      EditText inputInvitationCode = rootView.findViewById(id);
      if (inputInvitationCode == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      RelativeLayout llActionBar = rootView.findViewById(id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_predictive_common;
      TextView tvPredictiveCommon = rootView.findViewById(id);
      if (tvPredictiveCommon == null) {
        break missingId;
      }

      id = R.id.tv_predictive_common_hint;
      TextView tvPredictiveCommonHint = rootView.findViewById(id);
      if (tvPredictiveCommonHint == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = rootView.findViewById(id);
      if (tvTopTips == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout; any other type throws
      // ClassCastException here, after all lookups passed.
      return new LayoutLoginInvitationCodeBinding((RelativeLayout) rootView, btnNext,
          inputInvitationCode, llActionBar, llBack, tvPredictiveCommon, tvPredictiveCommonHint,
          tvTopTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
