/*
 * Holds the views of the item_popup_window_toolbar layout: a LinearLayout root with an icon-font
 * text view, an image view and a text view. bind requires all three to exist, so a layout that
 * leaves out either icon view cannot be bound, even if a row only ever shows one of them.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemPopupWindowToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView icon;

  @NonNull
  public final ImageView iconDrawable;

  @NonNull
  public final TextView text;

  private ItemPopupWindowToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView icon, @NonNull ImageView iconDrawable, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconDrawable = iconDrawable;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and its own
    // layout_* attributes are dropped until a parent supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupWindowToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup_window_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupWindowToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, icon_drawable, text; the first one missing sets id and skips
    // the rest, so only one ID is ever reported per failure.
    missingId: {
      DtIconFontTextView icon = (DtIconFontTextView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      ImageView iconDrawable = (ImageView) rootView.findViewById(R.id.icon_drawable);
      if (iconDrawable == null) {
        id = R.id.icon_drawable;
        break missingId;
      }

      TextView text = (TextView) rootView.findViewById(R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      return new ItemPopupWindowToolbarBinding((LinearLayout) rootView, icon, iconDrawable, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
