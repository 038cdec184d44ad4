/*
 * Binds R.layout.fragment_permission: a RelativeLayout root holding a DtIconFontTextView close
 * icon, a LinearLayout and two TextViews. inflate creates the tree and hands it to bind, which
 * finds the four children by ID in order and builds the binding only when all are present;
 * otherwise it throws with the first missing ID's resource name.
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

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as DtIconFontTextView, so the view at icft_close must be that class or a subclass; the
   * generic result of findViewById is cast at the assignment in bind.
   */
  @NonNull
  public final DtIconFontTextView closeIcon;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  private FragmentPermissionBinding(@NonNull RelativeLayout root,
      @NonNull DtIconFontTextView closeIcon, @NonNull LinearLayout permissionLayout,
      @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.permissionLayout = permissionLayout;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The order is icft_close, ll_permission, tv_tips, tv_title; the block exits at the first
    // null, so once one view is missing the later IDs are never checked.
    missingId: {
      id = R.id.icft_close;
      DtIconFontTextView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentPermissionBinding((RelativeLayout) rootView, closeIcon, permissionLayout,
          tipsText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
