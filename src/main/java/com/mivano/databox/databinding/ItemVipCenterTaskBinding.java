/*
 * Binds the item_vip_center_task layout: a ConstraintLayout root, exposed both through getRoot and
 * as rootLayout, plus six required child views. The inflate overloads create the tree and hand it
 * to bind. bind finds each child by id and throws before construction if any is missing.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemVipCenterTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusHint;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemVipCenterTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout rootView2, @NonNull TextView tvDescription,
      @NonNull TextView tvRight, @NonNull TextView tvStatus, @NonNull TextView tvStatusHint,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rootLayout = rootView2;
    this.tvDescription = tvDescription;
    this.tvRight = tvRight;
    this.tvStatus = tvStatus;
    this.tvStatusHint = tvStatusHint;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCenterTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root. When parent is present it gives the
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_center_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // ivBg is checked first, so its absence is reported even if the root has the wrong type.
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast here, after ivBg but before the text views. A wrong root type therefore
      // throws ClassCastException and hides any of the five later missing views.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusHint;
      TextView tvStatusHint = rootView.findViewById(id);
      if (tvStatusHint == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new ItemVipCenterTaskBinding((ConstraintLayout) rootView, ivBg, rootView2,
          tvDescription, tvRight, tvStatus, tvStatusHint, tvTaskTitle);
    }
    // The message names only the first missing view. With tvStatus and tvTaskTitle both absent, id
    // is R.id.tvStatus at the break, and tvStatusHint and tvTaskTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
