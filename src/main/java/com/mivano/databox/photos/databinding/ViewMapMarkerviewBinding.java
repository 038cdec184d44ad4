/*
 * Binds the marker layout's views to typed fields. inflate reads the layout resource and passes
 * the root to bind, which looks up the badge text, the marker image and its container by ID, and
 * fails with the missing view's resource name if any is absent. Each public method first asks
 * InstrumentAPI whether $surgeonFlag supports that method's key. If it does, the arguments go to
 * surgeon$dispatch and that result is returned instead of running the method's own body.
 */
package com.mivano.databox.photos.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ViewMapMarkerviewBinding implements ViewBinding {
  /**
   * Static, so it is shared by all instances. While InstrumentAPI reports no support for a key,
   * each method runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView markerBadge;

  @NonNull
  public final ImageView markerImg;

  @NonNull
  public final LinearLayout markerImgContainer;

  public ViewMapMarkerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView markerBadge, @NonNull ImageView markerImg,
      @NonNull LinearLayout markerImgContainer) {
    this.rootView = rootView;
    this.markerBadge = markerBadge;
    this.markerImg = markerImg;
    this.markerImgContainer = markerImgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1168927254")) {
        return (RelativeLayout) surgeon.surgeon$dispatch("1168927254", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ViewMapMarkerviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1214980545")) {
        return (ViewMapMarkerviewBinding) surgeon.surgeon$dispatch("1214980545", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapMarkerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1898847518")) {
        return (ViewMapMarkerviewBinding) surgeon.surgeon$dispatch("-1898847518", new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_map_markerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapMarkerviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1810089897")) {
        return (ViewMapMarkerviewBinding) surgeon.surgeon$dispatch("1810089897", new Object[]{rootView});
    }
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view.
    // Only a full set of three views reaches the return.
    missingId: {
      id = R.id.marker_badge;
      TextView markerBadge = ViewBindings.findChildViewById(rootView, id);
      if (markerBadge == null) {
        break missingId;
      }

      id = R.id.marker_img;
      ImageView markerImg = ViewBindings.findChildViewById(rootView, id);
      if (markerImg == null) {
        break missingId;
      }

      id = R.id.marker_img_container;
      LinearLayout markerImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (markerImgContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ViewMapMarkerviewBinding((RelativeLayout) rootView, markerBadge, markerImg,
          markerImgContainer);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
