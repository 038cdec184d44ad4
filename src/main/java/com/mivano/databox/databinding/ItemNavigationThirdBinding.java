/*
 * Binds the item_navigation_third layout, a ConstraintLayout holding an icon, image views with IDs
 * imgDrag and imgEnabled, and a name label. Either inflate overload ends in bind, which looks up
 * the four children in a fixed order and stops at the first absent one. Callers then reach the
 * views through the public final fields.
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

public final class ItemNavigationThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgDrag;

  @NonNull
  public final ImageView imgEnabled;

  @NonNull
  public final TextView name;

  private ItemNavigationThirdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imgDrag, @NonNull ImageView imgEnabled, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgDrag = imgDrag;
    this.imgEnabled = imgEnabled;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationThirdBinding bind(@NonNull View rootView) {
    // Assigned only on the paths that break out of the block, so it is always set by the time the
    // throw below runs.
    int id;
    missingId: {
      ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      // findViewById searches the root and its descendants, and the cast assumes the match is an
      // ImageView; a view of another type under this ID raises ClassCastException, not the
      // missing-ID error.
      ImageView imgDrag = (ImageView) rootView.findViewById(R.id.imgDrag);
      if (imgDrag == null) {
        id = R.id.imgDrag;
        break missingId;
      }

      ImageView imgEnabled = (ImageView) rootView.findViewById(R.id.imgEnabled);
      if (imgEnabled == null) {
        id = R.id.imgEnabled;
        break missingId;
      }

      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      return new ItemNavigationThirdBinding((ConstraintLayout) rootView, icon, imgDrag, imgEnabled,
          name);
    }
    // For example, with icon and imgDrag present but imgEnabled absent, id holds R.id.imgEnabled
    // and the message ends with that ID's full name in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
