/*
 * Holds the views of the copy-success bottom sheet in typed final fields, including a nested
 * binding for an included coupon cell. The inflate overloads inflate
 * R.layout.fragment_bottom_sheet_share_receive_copy_success and hand the root to bind. bind checks
 * ten child views in a fixed order and throws naming the first one absent. The coupon view is
 * wrapped by IncludeCouponCellBinding.bind partway through that sequence, so its binding is built
 * before the later views are checked. Each public method defers to the static $surgeonFlag hook
 * when the hook supports that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivano.databox.receive.R;

public final class FragmentBottomSheetShareReceiveCopySuccessBinding implements ViewBinding {
  // Hot-patch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final ImageView ivPushEnable;

  /**
   * A nested binding rather than a view, created inside bind from the included layout's root.
   */
  @NonNull
  public final IncludeCouponCellBinding layoutCoupon;

  @NonNull
  public final LinearLayout layoutPathInfo;

  @NonNull
  public final RelativeLayout layoutPush;

  @NonNull
  public final TextView tvActionPositive;

  @NonNull
  public final TextView tvPathInfo;

  @NonNull
  public final TextView tvPushDesc;

  @NonNull
  public final TextView tvPushTitle;

  @NonNull
  public final TextView tvTitle;

  public FragmentBottomSheetShareReceiveCopySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPush, @NonNull ImageView ivPushEnable,
      @NonNull IncludeCouponCellBinding layoutCoupon, @NonNull LinearLayout layoutPathInfo,
      @NonNull RelativeLayout layoutPush, @NonNull TextView tvActionPositive,
      @NonNull TextView tvPathInfo, @NonNull TextView tvPushDesc, @NonNull TextView tvPushTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPush = ivPush;
    this.ivPushEnable = ivPushEnable;
    this.layoutCoupon = layoutCoupon;
    this.layoutPathInfo = layoutPathInfo;
    this.layoutPush = layoutPush;
    this.tvActionPositive = tvActionPositive;
    this.tvPathInfo = tvPathInfo;
    this.tvPushDesc = tvPushDesc;
    this.tvPushTitle = tvPushTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, its dispatch result is cast to LinearLayout and returned in
    // place of rootView.
    if (InstrumentAPI.support(surgeon, "-673906065")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-673906065", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveCopySuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1871266491")) {
      return (FragmentBottomSheetShareReceiveCopySuccessBinding) surgeon.surgeon$dispatch(
          "-1871266491", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveCopySuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1003108418")) {
      return (FragmentBottomSheetShareReceiveCopySuccessBinding) surgeon.surgeon$dispatch(
          "1003108418", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false returns the inflated root itself rather than parent, while
    // parent, when given, still shapes its LayoutParams; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_receive_copy_success, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveCopySuccessBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "711849161")) {
      return (FragmentBottomSheetShareReceiveCopySuccessBinding) surgeon.surgeon$dispatch(
          "711849161", new Object[]{rootView});
    }
    int id;
    // id always holds the ID being looked up, so after a break it names the first view that was
    // absent.
    missingId: {
      id = R.id.ivPush;
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      id = R.id.ivPushEnable;
      ImageView ivPushEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivPushEnable == null) {
        break missingId;
      }

      id = R.id.layoutCoupon;
      // Found as a plain View only so it can be passed to IncludeCouponCellBinding.bind, which
      // yields the nested binding stored in layoutCoupon.
      View layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }
      // Bound right after the null check and before layout_path_info is looked up; if this bind
      // throws, the later views are never checked.
      IncludeCouponCellBinding binding_layoutCoupon = IncludeCouponCellBinding.bind(layoutCoupon);

      // Resource IDs here mix snake_case and camelCase; the field names are the camelCase forms,
      // for example layout_path_info becomes layoutPathInfo.
      id = R.id.layout_path_info;
      LinearLayout layoutPathInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPathInfo == null) {
        break missingId;
      }

      id = R.id.layoutPush;
      RelativeLayout layoutPush = ViewBindings.findChildViewById(rootView, id);
      if (layoutPush == null) {
        break missingId;
      }

      id = R.id.tv_action_positive;
      TextView tvActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPositive == null) {
        break missingId;
      }

      id = R.id.tv_path_info;
      TextView tvPathInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPathInfo == null) {
        break missingId;
      }

      id = R.id.tvPushDesc;
      TextView tvPushDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPushDesc == null) {
        break missingId;
      }

      id = R.id.tvPushTitle;
      TextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout for this cast to succeed.
      return new FragmentBottomSheetShareReceiveCopySuccessBinding((LinearLayout) rootView, ivPush,
          ivPushEnable, binding_layoutCoupon, layoutPathInfo, layoutPush, tvActionPositive,
          tvPathInfo, tvPushDesc, tvPushTitle, tvTitle);
    }
    // Only reached by a break; for example, a missing tv_title leaves id at R.id.tv_title, whose
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
