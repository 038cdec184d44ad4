/*
 * Binds the item_preview_action_icon layout, a LinearLayout root with two image views, icon_share
 * and iv_action_more. The root is exposed twice, through getRoot and through the container field.
 * bind validates the two images before wrapping the root, and all fields are final and non-null
 * once construction succeeds.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemPreviewActionIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView ivActionMore;

  @NonNull
  public final LinearLayout container;

  private ItemPreviewActionIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconShare, @NonNull ImageView ivActionMore,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.iconShare = iconShare;
    this.ivActionMore = ivActionMore;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root; addView afterwards
    // gives the same tree, but attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_preview_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewActionIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView iconShare = (ImageView) rootView.findViewById(R.id.icon_share);
      if (iconShare == null) {
        id = R.id.icon_share;
        break missingId;
      }

      ImageView ivActionMore = (ImageView) rootView.findViewById(R.id.iv_action_more);
      if (ivActionMore == null) {
        id = R.id.iv_action_more;
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing and has no ID check; the
      // constructor then receives the same object as both rootView and container.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemPreviewActionIconBinding((LinearLayout) rootView, iconShare, ivActionMore,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
