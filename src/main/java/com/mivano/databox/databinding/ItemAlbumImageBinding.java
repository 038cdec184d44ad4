/*
 * Binds the album media cell: a relative layout with the thumbnail, a selection indicator, a
 * backup state view, a cloud button, a video icon, a video duration text on its own background and
 * a frame view. inflate creates the layout and passes the root to bind. bind resolves seven
 * children by id in a fixed order and reuses the root as the container. It then exposes all of
 * them as public final fields. bind throws as soon as one child is missing, so a binding is never
 * returned with any field unset.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.BackupStateView;
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemAlbumImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonIndicator selectIndicator;

  @NonNull
  public final DtIconFontTextView videoIcon;

  @NonNull
  public final BackupStateView backupStateView;

  @NonNull
  public final FrameLayout cloudButton;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout videoBackgroundLayout;

  @NonNull
  public final TextView videoDurationText;

  @NonNull
  public final View viewFrame;

  private ItemAlbumImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator selectIndicator, @NonNull DtIconFontTextView videoIcon,
      @NonNull BackupStateView backupStateView, @NonNull FrameLayout cloudButton,
      @NonNull ImageView mediaImage, @NonNull RelativeLayout containerLayout,
      @NonNull LinearLayout videoBackgroundLayout, @NonNull TextView videoDurationText,
      @NonNull View viewFrame) {
    this.rootView = rootView;
    this.selectIndicator = selectIndicator;
    this.videoIcon = videoIcon;
    this.backupStateView = backupStateView;
    this.cloudButton = cloudButton;
    this.mediaImage = mediaImage;
    this.containerLayout = containerLayout;
    this.videoBackgroundLayout = videoBackgroundLayout;
    this.videoDurationText = videoDurationText;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the cell root and still takes layout params
    // from the parent. A true attachToParent then adds it by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_album_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step writes its id before the lookup, so a break reports exactly the failing view.
      // For example, if all views up to the media image exist but rl_video_bg does not, the
      // exception names rl_video_bg and the duration text and frame are never searched.
      id = R.id.cbx_album_item_media;
      CommonIndicator selectIndicator = (CommonIndicator) rootView.findViewById(id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.icon_album_video;
      DtIconFontTextView videoIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.icon_backup_state;
      BackupStateView backupStateView = (BackupStateView) rootView.findViewById(id);
      if (backupStateView == null) {
        break missingId;
      }

      id = R.id.icon_cloud_btn;
      FrameLayout cloudButton = (FrameLayout) rootView.findViewById(id);
      if (cloudButton == null) {
        break missingId;
      }

      id = R.id.iv_album_item_media;
      ImageView mediaImage = (ImageView) rootView.findViewById(id);
      if (mediaImage == null) {
        break missingId;
      }

      // containerLayout is the root itself, not a separate child, so it needs no lookup and cannot
      // be missing. It is the same object that getRoot returns, and a root that is not a
      // RelativeLayout fails this cast.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rl_video_bg;
      LinearLayout videoBackgroundLayout = (LinearLayout) rootView.findViewById(id);
      if (videoBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView videoDurationText = (TextView) rootView.findViewById(id);
      if (videoDurationText == null) {
        break missingId;
      }

      id = R.id.view_frame;
      // The frame is kept as a plain View, so any view type with this id is accepted without a
      // cast.
      View viewFrame = rootView.findViewById(id);
      if (viewFrame == null) {
        break missingId;
      }

      return new ItemAlbumImageBinding((RelativeLayout) rootView, selectIndicator, videoIcon,
          backupStateView, cloudButton, mediaImage, containerLayout, videoBackgroundLayout,
          videoDurationText, viewFrame);
    }
    // getResourceName gives the full package:id/entry name of the last id tried, which is the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
