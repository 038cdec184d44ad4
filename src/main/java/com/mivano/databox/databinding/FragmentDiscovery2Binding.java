/*
 * Wraps the fragment_discovery2 layout, whose root is a ConstraintLayout, in an object exposing
 * that root, a RecyclerView and a SwipeRefreshLayout. The container field is not looked up by id.
 * It is the root itself, so container and getRoot() return the same object. Only the two children
 * are looked up, and bind throws a NullPointerException naming the first one that is not found.
 * Every inflate path ends in bind.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentDiscovery2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, set from the cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDiscovery2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscovery2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscovery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the root is attached by the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discovery2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscovery2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container, so this step cannot fail; a root that is not a
      // ConstraintLayout throws a ClassCastException here, before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // recycler_view is checked before swipe_refresh_layout, so a layout without both reports
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentDiscovery2Binding((ConstraintLayout) rootView,
          container, recyclerView, swipeRefreshLayout);
    }
    // Reached only through a break, when id still holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
