/*
 * Maps the item_discovery_group_title layout, a RelativeLayout, onto its ToggleButton
 * selectAllToggle and TextView title. inflate creates the tree, optionally adds it to a parent,
 * and passes it to bind. bind looks up tb_select_all and then tv_title, and throws naming the
 * first one not found.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemDiscoveryGroupTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton selectAllToggle;

  @NonNull
  public final TextView title;

  private ItemDiscoveryGroupTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton selectAllToggle, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectAllToggle = selectAllToggle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discovery_group_title, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryGroupTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tb_select_all;
      // The assignment casts the result to ToggleButton implicitly. If the view with this id is of
      // another type, a ClassCastException is thrown rather than the missing-view error.
      ToggleButton selectAllToggle = rootView.findViewById(id);
      if (selectAllToggle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither field is ever null.
      return new ItemDiscoveryGroupTitleBinding((RelativeLayout) rootView, selectAllToggle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
