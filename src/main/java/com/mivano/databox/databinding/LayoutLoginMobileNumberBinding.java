/*
 * Gives typed access to the views of the mobile-number login layout, including a ClearableEditText
 * input and an area-code row. inflate builds the tree from R.layout.layout_login_mobile_number and
 * hands it to bind, which finds the nine children in a fixed order and constructs the binding only
 * when all are present. The first absent child ends the search and is reported by resource name.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.ClearableEditText;

public final class LayoutLoginMobileNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView btnNext;

  @NonNull
  public final ClearableEditText etPhoneInput;

  @NonNull
  public final DtIconFontTextView iconArrow;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llAreaCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLoginUserPhone;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvTopTips;

  private LayoutLoginMobileNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView btnNext, @NonNull ClearableEditText etPhoneInput,
      @NonNull DtIconFontTextView iconArrow, @NonNull LinearLayout llActionBar,
      @NonNull LinearLayout llAreaCode, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llLoginUserPhone, @NonNull TextView tvAreaCode,
      @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhoneInput = etPhoneInput;
    this.iconArrow = iconArrow;
    this.llActionBar = llActionBar;
    this.llAreaCode = llAreaCode;
    this.llBack = llBack;
    this.llLoginUserPhone = llLoginUserPhone;
    this.tvAreaCode = tvAreaCode;
    this.tvTopTips = tvTopTips;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root that bind expects; the
    // explicit addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.layout_login_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginMobileNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The lookup order decides which id is reported when several are missing: with both
    // ll_area_code and tv_area_code absent, the break happens at ll_area_code, so only that one
    // appears in the message.
    missingId: {
      id = R.id.btn_next;
      DtIconFontTextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phone_input;
      ClearableEditText etPhoneInput = rootView.findViewById(id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      DtIconFontTextView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      LinearLayout llActionBar = rootView.findViewById(id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.ll_area_code;
      LinearLayout llAreaCode = rootView.findViewById(id);
      if (llAreaCode == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_login_user_phone;
      LinearLayout llLoginUserPhone = rootView.findViewById(id);
      if (llLoginUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = rootView.findViewById(id);
      if (tvTopTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root element is not a RelativeLayout.
      return new LayoutLoginMobileNumberBinding((RelativeLayout) rootView, btnNext, etPhoneInput,
          iconArrow, llActionBar, llAreaCode, llBack, llLoginUserPhone, tvAreaCode, tvTopTips);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/et_phone_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
