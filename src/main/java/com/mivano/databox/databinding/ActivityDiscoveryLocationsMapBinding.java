/*
 * Holds typed references to the views of the map screen layout, so callers reach them without
 * looking each one up. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up the map, close button, toolbar and title in a fixed order and stops at the first one
 * that is absent. The private constructor is called only after all four are found, so the public
 * fields never need null checks.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.amap.api.maps2d.MapView;

public final class ActivityDiscoveryLocationsMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView titleText;

  private ActivityDiscoveryLocationsMapBinding(@NonNull LinearLayout rootView,
      @NonNull MapView mapView, @NonNull ImageView closeButton,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.mapView = mapView;
    this.closeButton = closeButton;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDiscoveryLocationsMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoveryLocationsMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, while a
    // given parent still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_discovery_locations_map, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveryLocationsMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.discovery_map;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // this id is on a view of another type.
      MapView discoveryMap = (MapView) rootView.findViewById(id);
      if (discoveryMap == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = (RelativeLayout) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDiscoveryLocationsMapBinding((LinearLayout) rootView, discoveryMap,
          ivClose, layoutToolbar, tvTitle);
    }
    // Example: if ivClose is absent, id still holds R.id.ivClose, the toolbar and title are never
    // looked up, and the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
