/*
 * Binds the VIP center layout to typed fields: an app bar inside a coordinator layout, a banner
 * image, a toolbar with close icon, title and action text, a task list, and an error panel with an
 * icon. The inflate overloads build R.layout.activity_vip_center and pass the root to bind. bind
 * looks up ten views by id in field order and constructs the holder through the private
 * constructor. A missing id stops the lookups and throws a NullPointerException naming it.
 */
package com.mivano.databox.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivError;

  /**
   * A plain RelativeLayout rather than a nested binding, so the views inside it get no fields
   * through it.
   */
  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView vipTaskRecyclerView;

  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView imgBanner, @NonNull ImageView ivClose, @NonNull ImageView ivError,
      @NonNull RelativeLayout layoutError, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView tvAction, @NonNull TextView tvTitle,
      @NonNull RecyclerView vipTaskRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.imgBanner = imgBanner;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.layoutError = layoutError;
    this.layoutToolbar = layoutToolbar;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
    this.vipTaskRecyclerView = vipTaskRecyclerView;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below when
    // requested.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id in id before searching, so a break leaves
    // the first missing id for the message below. The ids match the field names except iv_error,
    // which fills ivError.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = (ImageView) rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = (ImageView) rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layoutError;
      RelativeLayout layoutError = (RelativeLayout) rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = (RelativeLayout) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vipTaskRecyclerView;
      RecyclerView vipTaskRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (vipTaskRecyclerView == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; the root cast requires a ConstraintLayout at the
      // top of the layout.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, imgBanner, ivClose, ivError, layoutError, layoutToolbar, tvAction,
          tvTitle, vipTaskRecyclerView);
    }
    // Resolves the failed id to a name like package:id/vipTaskRecyclerView for the exception text.
    // Because the block checks in order, an absent app bar is the one reported even when later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
