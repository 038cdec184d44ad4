/*
 * Binds the item_edit_lable layout, a LinearLayout, to a remove icon, the name text and the layout
 * itself. bind looks up ivRemove and then tvName, and throws naming the first one missing.
 * labelLayout is the root cast again rather than a child, so it and getRoot() are one object.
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

import com.mivano.databox.R;

public final class ItemEditLableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView name;

  private ItemEditLableBinding(@NonNull LinearLayout rootView, @NonNull ImageView removeIcon,
      @NonNull LinearLayout labelLayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.removeIcon = removeIcon;
    this.labelLayout = labelLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditLableBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; the caller adds it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditLableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivRemove is checked before tvName, so if both are absent the message names ivRemove only.
      id = R.id.ivRemove;
      ImageView removeIcon = rootView.findViewById(id);
      if (removeIcon == null) {
        break missingId;
      }

      // No lookup, so this step cannot break out; it fails only if the root is not a LinearLayout.
      LinearLayout labelLayout = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Only reached after both lookups return non-null.
      return new ItemEditLableBinding((LinearLayout) rootView, removeIcon, labelLayout, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
