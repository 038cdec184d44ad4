/*
 * Binds the view_permission_cell layout, a RelativeLayout root with a button, a divider, an icon
 * and two TextViews, to typed final fields. inflate creates the tree and passes its root to bind.
 * bind finds each child by ID, casts it and throws a NullPointerException naming the first ID that
 * is missing. A binding exists only once all five children are found, so each field is non-null
 * for its lifetime.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ViewPermissionCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID bt_request_permission; icon, tips and title likewise come from iv_icon,
   * tv_tips and tv_title, so search the layout for those IDs rather than the field names.
   */
  @NonNull
  public final Button requestPermissionButton;

  /**
   * Typed as plain View, so any view class carrying the divider ID binds without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private ViewPermissionCellBinding(@NonNull RelativeLayout rootView,
      @NonNull Button requestPermissionButton, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.requestPermissionButton = requestPermissionButton;
    this.divider = divider;
    this.icon = icon;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the cell root for bind; with attachToParent true the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_permission_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null breaks out. For example, a cell without a
      // divider throws with a message ending in id/divider, and iv_icon, tv_tips and tv_title are
      // never looked up.
      id = R.id.bt_request_permission;
      Button requestPermissionButton = (Button) rootView.findViewById(id);
      if (requestPermissionButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups pass, so a root of another
      // class throws ClassCastException here.
      return new ViewPermissionCellBinding((RelativeLayout) rootView, requestPermissionButton,
          divider, icon, tips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
