/*
 * Binds the image search cell from R.layout.item_search_image: a search image, a video background
 * container with a duration text, and an album video icon. bind finds the four children beneath
 * the root, and the constructor stores them. The root appears twice, as the value of getRoot and
 * as containerLayout. inflate creates the view and passes it to bind, and a missing child makes
 * bind throw instead of returning.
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
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemSearchImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DtIconFontTextView albumVideoIcon;

  /**
   * This is the same object as root, because bind assigns the cast root view to it instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout videoBackground;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView videoDurationText;

  private ItemSearchImageBinding(@NonNull RelativeLayout root,
      @NonNull DtIconFontTextView albumVideoIcon, @NonNull RelativeLayout containerLayout,
      @NonNull RelativeLayout videoBackground, @NonNull ImageView searchImage,
      @NonNull TextView videoDurationText) {
    this.root = root;
    this.albumVideoIcon = albumVideoIcon;
    this.containerLayout = containerLayout;
    this.videoBackground = videoBackground;
    this.searchImage = searchImage;
    this.videoDurationText = videoDurationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the returned view is the
    // cell itself. Attaching inside inflate would return the parent, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_search_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_album_video;
      DtIconFontTextView albumVideoIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (albumVideoIcon == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps R.id.icon_album_video; each later lookup reassigns id
      // before it can break, so the exception still names the right view.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rl_video_bg;
      RelativeLayout videoBackground = (RelativeLayout) rootView.findViewById(id);
      if (videoBackground == null) {
        break missingId;
      }

      id = R.id.search_image_view;
      ImageView searchImage = (ImageView) rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, no break is possible and the constructor receives
      // all five views.
      id = R.id.tv_video_duration;
      TextView videoDurationText = (TextView) rootView.findViewById(id);
      if (videoDurationText == null) {
        break missingId;
      }

      return new ItemSearchImageBinding((RelativeLayout) rootView, albumVideoIcon, containerLayout,
          videoBackground, searchImage, videoDurationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
