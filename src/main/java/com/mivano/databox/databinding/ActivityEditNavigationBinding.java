/*
 * Binds the navigation-editing screen. A LinearLayout root holds cancel and complete text buttons,
 * a BottomNavigationView and two RecyclerViews, one under rvEnabled and one under rvMore. inflate
 * builds the layout and passes the root to bind. bind looks up the five views in order and exits
 * at the first one that is absent. An instance exists only when all five were found.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityEditNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView completeButton;

  /**
   * Material BottomNavigationView found under R.id.navigation.
   */
  @NonNull
  public final BottomNavigationView navigationView;

  /**
   * Found under R.id.rvEnabled. It has the same type as moreRecyclerView, so only the id tells the
   * two lists apart.
   */
  @NonNull
  public final RecyclerView enabledRecyclerView;

  @NonNull
  public final RecyclerView moreRecyclerView;

  private ActivityEditNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView completeButton,
      @NonNull BottomNavigationView navigationView, @NonNull RecyclerView enabledRecyclerView,
      @NonNull RecyclerView moreRecyclerView) {
    this.rootLayout = rootView;
    this.cancelButton = cancelButton;
    this.completeButton = completeButton;
    this.navigationView = navigationView;
    this.enabledRecyclerView = enabledRecyclerView;
    this.moreRecyclerView = moreRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEditNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. A non-null parent still shapes
    // the layout params.
    View root = inflater.inflate(R.layout.activity_edit_navigation, parent, false);
    // If the flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buttonComplete;
      TextView completeButton = (TextView) rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.navigation;
      // The cast throws ClassCastException if this id belongs to a view of another type.
      BottomNavigationView navigationView = (BottomNavigationView) rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rvEnabled;
      RecyclerView rvEnabled = (RecyclerView) rootView.findViewById(id);
      if (rvEnabled == null) {
        break missingId;
      }

      id = R.id.rvMore;
      RecyclerView rvMore = (RecyclerView) rootView.findViewById(id);
      if (rvMore == null) {
        break missingId;
      }

      // rvEnabled and rvMore share a type, so swapping them here would compile and silently
      // exchange the two lists.
      return new ActivityEditNavigationBinding((LinearLayout) rootView, cancelButton,
          completeButton, navigationView, rvEnabled, rvMore);
    }
    // Example: if only rvMore is absent, the first four lookups succeed and the message names
    // rvMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
