/*
 * Gives typed access to the three TextViews inside the list_item_district_item layout, whose root
 * is a LinearLayout. The row is created through inflate, which then delegates to bind, or bound
 * from an existing view with bind. bind looks up each TextView id in the root's subtree and throws
 * a NullPointerException naming the first id not found, so every returned instance has all three
 * fields set.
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

public final class ListItemDistrictItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alpha;

  @NonNull
  public final TextView itemDistrictCode;

  @NonNull
  public final TextView itemDistrictName;

  private ListItemDistrictItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alpha,
      @NonNull TextView itemDistrictCode, @NonNull TextView itemDistrictName) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.itemDistrictCode = itemDistrictCode;
    this.itemDistrictName = itemDistrictName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDistrictItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's own layout params from the layout are
    // therefore not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDistrictItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater can create layout params for it, while the actual attach happens
    // only through addView. A null parent combined with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.list_item_district_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDistrictItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three ids are searched in this order, alpha then item_district_code then
      // item_district_name. If the first two exist but item_district_name does not, id still holds
      // R.id.item_district_name when the exception message is built.
      id = R.id.alpha;
      TextView alpha = rootView.findViewById(id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.item_district_code;
      TextView itemDistrictCode = rootView.findViewById(id);
      if (itemDistrictCode == null) {
        break missingId;
      }

      id = R.id.item_district_name;
      TextView itemDistrictName = rootView.findViewById(id);
      if (itemDistrictName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A root of another class
      // throws ClassCastException.
      return new ListItemDistrictItemBinding((LinearLayout) rootView, alpha, itemDistrictCode,
          itemDistrictName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
