/*
 * Binds the view_map_markerview layout, a RelativeLayout root with a badge TextView, an ImageView
 * and a LinearLayout, to typed final fields. inflate produces the root and hands it to bind. bind
 * resolves marker_badge, marker_img and marker_img_container in that order and calls the private
 * constructor only when all three are found. The first missing ID ends it with a
 * NullPointerException carrying that ID's resource name.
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

public final class ViewMapMarkerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView markerBadge;

  @NonNull
  public final ImageView markerImg;

  @NonNull
  public final LinearLayout markerImgContainer;

  private ViewMapMarkerviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView markerBadge,
      @NonNull ImageView markerImg, @NonNull LinearLayout markerImgContainer) {
    this.rootView = rootView;
    this.markerBadge = markerBadge;
    this.markerImg = markerImg;
    this.markerImgContainer = markerImgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapMarkerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapMarkerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so it returns the marker root rather than the
    // parent, and bind can cast that root to RelativeLayout.
    View root = inflater.inflate(R.layout.view_map_markerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the root and its descendants; a view found under the right ID but of
   * another class fails the cast with ClassCastException, not the missing-ID exception.
   */
  @NonNull
  public static ViewMapMarkerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marker_badge;
      TextView markerBadge = (TextView) rootView.findViewById(id);
      if (markerBadge == null) {
        break missingId;
      }

      id = R.id.marker_img;
      ImageView markerImg = (ImageView) rootView.findViewById(id);
      if (markerImg == null) {
        break missingId;
      }

      id = R.id.marker_img_container;
      LinearLayout markerImgContainer = (LinearLayout) rootView.findViewById(id);
      if (markerImgContainer == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a layout whose root is not a
      // RelativeLayout surfaces as ClassCastException here.
      return new ViewMapMarkerviewBinding((RelativeLayout) rootView, markerBadge, markerImg,
          markerImgContainer);
    }
    // id is left at the lookup that failed; for example, a missing marker_img_container gives a
    // message ending in id/marker_img_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
