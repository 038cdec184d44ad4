/*
 * Holds typed references to the views of the activity_vip_center layout. The two inflate methods
 * build that view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and hands the included container to IncludeVipCenterContainerBinding. It then builds
 * the holder, or throws a NullPointerException that names the first id it could not find. Every
 * method first checks the static $surgeonFlag hook and returns the hook's result instead whenever
 * InstrumentAPI.support accepts the method's string key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.widgets.banner.BannerResidentView;
import com.mivano.databox.welfare.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * When InstrumentAPI.support accepts a method's key for this hook, that method returns whatever
   * surgeon$dispatch yields, cast to its own return type, and skips the rest of its body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerResidentView bannerNewView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * This field is a nested binding, not a view: bind builds it from the included layout's root, so
   * the views inside that include are reached through this object.
   */
  @NonNull
  public final IncludeVipCenterContainerBinding includeContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  public ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerResidentView bannerNewView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull IncludeVipCenterContainerBinding includeContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivError, @NonNull RelativeLayout layoutError,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView tvAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerNewView = bannerNewView;
    this.coordinatorLayout = coordinatorLayout;
    this.includeContainer = includeContainer;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.layoutError = layoutError;
    this.layoutToolbar = layoutToolbar;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Reads the static hook into a local once, so the support check and the dispatch use the same
    // object even if the field changes in between.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1085245661")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1085245661", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1626850005")) {
      return (ActivityVipCenterBinding) surgeon.surgeon$dispatch("1626850005",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the root's layout_ attributes get no
    // LayoutParams from a container and the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "134066944")) {
      return (ActivityVipCenterBinding) surgeon.surgeon$dispatch("134066944",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent lets the root's layout_ attributes become matching LayoutParams. Attaching
    // stays false so that inflate returns the layout's own root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException after the tree has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "665526169")) {
      return (ActivityVipCenterBinding) surgeon.surgeon$dispatch("665526169",
          new Object[]{rootView});
    }
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the exception below reports it.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches only below the root, and its generic result is cast to the
      // declared type on assignment. A view with this id but another class therefore fails with
      // ClassCastException, not with the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerNewView;
      BannerResidentView bannerNewView = ViewBindings.findChildViewById(rootView, id);
      if (bannerNewView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.include_container;
      View includeContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeContainer == null) {
        break missingId;
      }
      // The include's root goes to IncludeVipCenterContainerBinding.bind before the remaining
      // lookups run, so any failure in that call comes ahead of the checks from ivClose onward.
      IncludeVipCenterContainerBinding binding_includeContainer = IncludeVipCenterContainerBinding.bind(includeContainer);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layoutError;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast to ConstraintLayout only at
      // this point, so a root of another type throws ClassCastException after every search has
      // passed.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, appBarLayout, bannerNewView,
          coordinatorLayout, binding_includeContainer, ivClose, ivError, layoutError, layoutToolbar,
          tvAction, tvTitle);
    }
    // Example: if bannerNewView is absent, id still holds R.id.bannerNewView. getResourceName
    // turns it into a name ending in id/bannerNewView, and the message becomes "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
