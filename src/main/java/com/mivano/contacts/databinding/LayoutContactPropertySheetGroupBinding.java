/*
 * Binds the layout_contact_property_sheet_group layout but exposes none of its child views, so the
 * binding only holds and returns the inflated root. The inflate methods build the tree and pass it
 * to bind, which checks only that the root is non-null.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.contacts.R;

public final class LayoutContactPropertySheetGroupBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutContactPropertySheetGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPropertySheetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPropertySheetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the inflated view is added to it right
    // after.
    View root = inflater.inflate(R.layout.layout_contact_property_sheet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPropertySheetGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutContactPropertySheetGroupBinding(rootView);
  }
}
