/*
 * Binds the item_vip_center_task_header layout: a LinearLayout root, available through getRoot and
 * as rootLayout. It also holds two required text views, tvCount and tvName, which are found by id
 * in that order.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemVipCenterTaskHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemVipCenterTaskHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView2, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rootLayout = rootView2;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCenterTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached, and the root's XML layout params have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterTaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_center_task_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterTaskHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root cast is the first step here, so a root of the wrong type throws
      // ClassCastException before either text view is searched.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVipCenterTaskHeaderBinding((LinearLayout) rootView, rootView2, tvCount, tvName);
    }
    // id is tvCount's if tvCount is absent, and tvName's otherwise, since only those two lookups
    // can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
