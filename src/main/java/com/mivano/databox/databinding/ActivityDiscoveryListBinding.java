/*
 * Binds the activity_discovery_list layout: a LinearLayout root with three ImageViews, a
 * RelativeLayout, a RecyclerView, a TextView, and an included empty-state layout wrapped in its
 * own LayoutAlbumEmptyViewBinding. inflate builds the tree and passes it to bind. bind checks each
 * view in order, binds the included layout through that binding's bind, and either constructs this
 * binding or throws for the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityDiscoveryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView moreLeftImage;

  @NonNull
  public final ImageView moreRightImage;

  /**
   * A nested binding rather than a raw view, so callers go through that binding object to reach
   * the included layout.
   */
  @NonNull
  public final LayoutAlbumEmptyViewBinding emptyView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ActivityDiscoveryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView moreLeftImage,
      @NonNull ImageView moreRightImage, @NonNull LayoutAlbumEmptyViewBinding emptyView,
      @NonNull RelativeLayout toolbarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.moreLeftImage = moreLeftImage;
    this.moreRightImage = moreRightImage;
    this.emptyView = emptyView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoveryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for the addView below.
   */
  @NonNull
  public static ActivityDiscoveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discovery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivMoreLeft;
      ImageView moreLeftImage = (ImageView) rootView.findViewById(id);
      if (moreLeftImage == null) {
        break missingId;
      }

      id = R.id.ivMoreRight;
      ImageView moreRightImage = (ImageView) rootView.findViewById(id);
      if (moreRightImage == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Kept as a plain View because only its presence is checked here; its type is left to
      // LayoutAlbumEmptyViewBinding.bind.
      View layout_empty = rootView.findViewById(id);
      if (layout_empty == null) {
        break missingId;
      }
      // Runs only after the null check. Anything that bind throws for the included layout
      // propagates out of this method unchanged, since nothing here catches it.
      LayoutAlbumEmptyViewBinding emptyView = LayoutAlbumEmptyViewBinding.bind(layout_empty);

      // id is reassigned after the nested bind, so a later failure reports this ID rather than
      // layout_empty.
      id = R.id.layoutToolbar;
      RelativeLayout toolbarLayout = (RelativeLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached once all six lookups and the nested bind succeed; the root must be a LinearLayout
      // for this cast.
      return new ActivityDiscoveryListBinding((LinearLayout) rootView, closeImage, moreLeftImage,
          moreRightImage, emptyView, toolbarLayout, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
