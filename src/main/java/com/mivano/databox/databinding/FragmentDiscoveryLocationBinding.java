/*
 * Wraps the fragment_discovery_location layout in an object holding its root LinearLayout, a
 * MapView, a cover View, a TextView and a RecyclerView. As in the discovery2 binding,
 * contentLayout is the root itself and not a child, so it and getRoot() are the same object. bind
 * looks up the other four children by id, in order, and throws a NullPointerException that names
 * the first one missing. Inflation goes through bind, so both entry points apply the same checks.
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
import com.amap.api.maps2d.MapView;

public final class FragmentDiscoveryLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MapView mapView;

  /**
   * Typed as plain View, so any view class can carry the discovery_map_cover id.
   */
  @NonNull
  public final View mapCover;

  @NonNull
  public final TextView viewAllLabel;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  private FragmentDiscoveryLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MapView mapView, @NonNull View mapCover,
      @NonNull TextView viewAllLabel, @NonNull RecyclerView tagsRecyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.mapView = mapView;
    this.mapCover = mapCover;
    this.viewAllLabel = viewAllLabel;
    this.tagsRecyclerView = tagsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done afterwards by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discovery_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as contentLayout, so nothing is looked up for it; a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.discovery_map;
      // A view with this id that is not this MapView class throws a ClassCastException rather than
      // the missing-view error.
      MapView mapView = (MapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.discovery_map_cover;
      // There is no cast here, so only a missing id can fail this step.
      View mapCover = rootView.findViewById(id);
      if (mapCover == null) {
        break missingId;
      }

      // Lookups run in the order map, cover, view-all label, tags list; if the cover and the tags
      // list are both absent, the cover is the one reported.
      id = R.id.location_header_view_all;
      TextView viewAllLabel = (TextView) rootView.findViewById(id);
      if (viewAllLabel == null) {
        break missingId;
      }

      id = R.id.tags_recyclerview;
      RecyclerView tagsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      return new FragmentDiscoveryLocationBinding((LinearLayout) rootView, contentLayout, mapView,
          mapCover, viewAllLabel, tagsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
