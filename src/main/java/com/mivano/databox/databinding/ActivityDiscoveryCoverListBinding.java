/*
 * Binds the activity_discovery_cover_list layout, keeping its RelativeLayout root and eight
 * required children: a FacesCoverBottomBar, two ImageViews, a RecyclerView, a RelativeLayout and
 * three TextViews. inflate creates the tree and passes the root to bind. bind looks up each child
 * in turn and builds the binding through the private constructor once all are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.faces.widgets.FacesCoverBottomBar;

public final class ActivityDiscoveryCoverListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom bottom bar from the faces widgets package; bind casts the view it finds directly to
   * this type.
   */
  @NonNull
  public final FacesCoverBottomBar facesBottomBar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView moreRightImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbarsLayout;

  @NonNull
  public final TextView enableMultiSelectText;

  @NonNull
  public final TextView multiSelectDoneText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only with non-null views, so every field is set for as long as the
   * binding exists.
   */
  private ActivityDiscoveryCoverListBinding(@NonNull RelativeLayout rootView,
      @NonNull FacesCoverBottomBar facesBottomBar, @NonNull ImageView closeImage,
      @NonNull ImageView moreRightImage, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout toolbarsLayout, @NonNull TextView enableMultiSelectText,
      @NonNull TextView multiSelectDoneText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.facesBottomBar = facesBottomBar;
    this.closeImage = closeImage;
    this.moreRightImage = moreRightImage;
    this.recyclerView = recyclerView;
    this.toolbarsLayout = toolbarsLayout;
    this.enableMultiSelectText = enableMultiSelectText;
    this.multiSelectDoneText = multiSelectDoneText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoveryCoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoveryCoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that inflate returns the layout root, which bind expects;
    // attaching to parent happens just below.
    View root = inflater.inflate(R.layout.activity_discovery_cover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveryCoverListBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the shared throw, with id still holding
    // that lookup's ID.
    missingId: {
      id = R.id.facesBottomBar;
      FacesCoverBottomBar facesBottomBar = (FacesCoverBottomBar) rootView.findViewById(id);
      if (facesBottomBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivMoreRight;
      ImageView moreRightImage = (ImageView) rootView.findViewById(id);
      if (moreRightImage == null) {
        break missingId;
      }

      // Several IDs here, such as recyclerView and tvTitle, are also used by
      // activity_discovery_list. findViewById searches only rootView and its descendants, so these
      // lookups stay within this layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      RelativeLayout toolbarsLayout = (RelativeLayout) rootView.findViewById(id);
      if (toolbarsLayout == null) {
        break missingId;
      }

      id = R.id.tvEnableMultiSelect;
      TextView enableMultiSelectText = (TextView) rootView.findViewById(id);
      if (enableMultiSelectText == null) {
        break missingId;
      }

      id = R.id.tvMultiSelectDone;
      TextView multiSelectDoneText = (TextView) rootView.findViewById(id);
      if (multiSelectDoneText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached once all eight views are found. For example, a layout missing only tvTitle would
      // pass every other check, break at the last one and throw naming tvTitle.
      return new ActivityDiscoveryCoverListBinding((RelativeLayout) rootView, facesBottomBar,
          closeImage, moreRightImage, recyclerView, toolbarsLayout, enableMultiSelectText,
          multiSelectDoneText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
