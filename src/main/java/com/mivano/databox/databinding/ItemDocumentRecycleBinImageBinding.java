/*
 * Binds the item_document_recycle_bin_image layout, rooted at a ConstraintLayout, to nine views,
 * including two DtIconFontTextView views, a selection indicator, an image, a video background, a
 * duration text and a frame view. bind resolves eight of them by id in a fixed order, from
 * dt_file_more through view_frame, and throws with the resource name of the first one absent.
 * contentLayout is not looked up; it is the root itself. inflate only creates the tree and feeds
 * it to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemDocumentRecycleBinImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView moreIcon;

  @NonNull
  public final LinearLayout fileMore;

  @NonNull
  public final DtIconFontTextView albumVideoIcon;

  @NonNull
  public final CommonIndicator selectAllIndicator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout videoBackground;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final View frameView;

  private ItemDocumentRecycleBinImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView moreIcon, @NonNull LinearLayout fileMore,
      @NonNull DtIconFontTextView albumVideoIcon, @NonNull CommonIndicator selectAllIndicator,
      @NonNull ImageView image, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout videoBackground, @NonNull TextView videoDuration,
      @NonNull View frameView) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.fileMore = fileMore;
    this.albumVideoIcon = albumVideoIcon;
    this.selectAllIndicator = selectAllIndicator;
    this.image = image;
    this.contentLayout = contentLayout;
    this.videoBackground = videoBackground;
    this.videoDuration = videoDuration;
    this.frameView = frameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentRecycleBinImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentRecycleBinImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params. Attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_document_recycle_bin_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentRecycleBinImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup below first stores its id here, so the failure path after the block always
    // reports the view that stopped the chain. For example, if img is missing, dt_file_more
    // through icon_select_all were found and the message names img.
    missingId: {
      id = R.id.dt_file_more;
      DtIconFontTextView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.file_more;
      LinearLayout fileMore = rootView.findViewById(id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.icon_album_video;
      DtIconFontTextView albumVideoIcon = rootView.findViewById(id);
      if (albumVideoIcon == null) {
        break missingId;
      }

      id = R.id.icon_select_all;
      CommonIndicator selectAllIndicator = rootView.findViewById(id);
      if (selectAllIndicator == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This is the root reused, not a child: contentLayout and getRoot() are the same
      // ConstraintLayout, and a root of another type fails this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rl_video_bg;
      RelativeLayout videoBackground = rootView.findViewById(id);
      if (videoBackground == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.view_frame;
      // Typed as plain View, so any widget with this id is accepted without a cast error.
      View frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. moreIcon and albumVideoIcon share a
      // type, as do contentLayout and the root, so swapping either pair would compile but bind the
      // wrong views.
      return new ItemDocumentRecycleBinImageBinding((ConstraintLayout) rootView, moreIcon,
          fileMore, albumVideoIcon, selectAllIndicator, image, contentLayout, videoBackground,
          videoDuration, frameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
