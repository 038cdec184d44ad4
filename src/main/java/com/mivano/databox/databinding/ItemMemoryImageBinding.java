/*
 * Binds the item_memory_image layout: a ConstraintLayout root containing a detail image, two
 * overlay images, an image container, a date view with day and month texts, a location view and a
 * location text, an info container and a faces RecyclerView. inflate builds the tree and hands it
 * to bind. bind fetches all eleven children by id, breaking out at the first one absent, and then
 * casts the root. Several fields are named differently from their ids, so trace them to the layout
 * by id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemMemoryImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.memory_detail_image_view.
   */
  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final RecyclerView facesRecycler;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FrameLayout imageDateView;

  @NonNull
  public final TextView imageDayTv;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView monthText;

  /**
   * Bound to R.id.memory_iv_mask; overlayTopIv below comes from R.id.memory_iv_overlay.
   */
  @NonNull
  public final ImageView overlayMask;

  @NonNull
  public final ImageView overlayTopIv;

  /**
   * Bound to R.id.memory_location_tv despite its generic name.
   */
  @NonNull
  public final TextView textView;

  /**
   * Bound to R.id.memory_location_view.
   */
  @NonNull
  public final LinearLayout uiView;

  private ItemMemoryImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailImage, @NonNull RecyclerView facesRecycler,
      @NonNull FrameLayout imageContainer, @NonNull FrameLayout imageDateView,
      @NonNull TextView imageDayTv, @NonNull ConstraintLayout infoContainer,
      @NonNull TextView monthText, @NonNull ImageView overlayMask,
      @NonNull ImageView overlayTopIv, @NonNull TextView textView, @NonNull LinearLayout uiView) {
    this.rootView = rootView;
    this.detailImage = detailImage;
    this.facesRecycler = facesRecycler;
    this.imageContainer = imageContainer;
    this.imageDateView = imageDateView;
    this.imageDayTv = imageDayTv;
    this.infoContainer = infoContainer;
    this.monthText = monthText;
    this.overlayMask = overlayMask;
    this.overlayTopIv = overlayTopIv;
    this.textView = textView;
    this.uiView = uiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; a true attachToParent
    // then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_memory_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findViewById searches the whole subtree of the root, so these views may sit at any depth.
    // Lookups follow the order below, so when several are missing the error names the earliest.
    // With memory_iv_mask and memory_location_tv both absent, id is R.id.memory_iv_mask at the
    // break.
    missingId: {
      id = R.id.memory_detail_image_view;
      ImageView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.memory_faces_recycler_view;
      RecyclerView facesRecycler = rootView.findViewById(id);
      if (facesRecycler == null) {
        break missingId;
      }

      id = R.id.memory_image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.memory_image_date_view;
      FrameLayout imageDateView = rootView.findViewById(id);
      if (imageDateView == null) {
        break missingId;
      }

      id = R.id.memory_image_day_tv;
      TextView imageDayTv = rootView.findViewById(id);
      if (imageDayTv == null) {
        break missingId;
      }

      id = R.id.memory_image_info_container;
      ConstraintLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.memory_image_month_tv;
      TextView monthText = rootView.findViewById(id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.memory_iv_mask;
      ImageView overlayMask = rootView.findViewById(id);
      if (overlayMask == null) {
        break missingId;
      }

      id = R.id.memory_iv_overlay;
      ImageView overlayTopIv = rootView.findViewById(id);
      if (overlayTopIv == null) {
        break missingId;
      }

      id = R.id.memory_location_tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.memory_location_view;
      LinearLayout uiView = rootView.findViewById(id);
      if (uiView == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before any ClassCastException from
      // a root that is not a ConstraintLayout.
      return new ItemMemoryImageBinding((ConstraintLayout) rootView, detailImage, facesRecycler,
          imageContainer, imageDateView, imageDayTv, infoContainer, monthText, overlayMask,
          overlayTopIv, textView, uiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
