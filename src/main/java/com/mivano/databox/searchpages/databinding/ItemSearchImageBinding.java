/*
 * Binds the item_search_image layout to typed final fields: a RelativeLayout root holding a
 * DtIconFontTextView, a RelativeLayout, an ImageView and a TextView. inflate builds the view tree,
 * and bind resolves the four children by id, reuses the root itself as rlContainer, and throws on
 * the first missing child. Each method yields to the static $surgeonFlag when
 * InstrumentAPI.support accepts its key, returning the dispatched result instead.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class ItemSearchImageBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind requires the view with id icon_album_video to be a DtIconFontTextView or a subclass, or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final DtIconFontTextView iconAlbumVideo;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking up an id.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlVideoBg;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TextView tvVideoDuration;

  public ItemSearchImageBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iconAlbumVideo, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlVideoBg, @NonNull ImageView searchImageView,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.iconAlbumVideo = iconAlbumVideo;
    this.rlContainer = rlContainer;
    this.rlVideoBg = rlVideoBg;
    this.searchImageView = searchImageView;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "301206879")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("301206879", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1959591313")) {
      return (ItemSearchImageBinding) surgeon.surgeon$dispatch("-1959591313",
          new Object[] {inflater});
    }
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-218386080")) {
      return (ItemSearchImageBinding) surgeon.surgeon$dispatch("-218386080",
          new Object[] {inflater, parent, attachToParent});
    }
    // false stops the inflater from attaching. The root is added by hand afterwards, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchImageBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-149229063")) {
      return (ItemSearchImageBinding) surgeon.surgeon$dispatch("-149229063",
          new Object[] {rootView});
    }
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, with both
    // rl_video_bg and tv_video_duration absent, the error names rl_video_bg.
    missingId: {
      id = R.id.icon_album_video;
      DtIconFontTextView iconAlbumVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconAlbumVideo == null) {
        break missingId;
      }

      // No lookup here: the root is cast and used directly. If the layout root is not a
      // RelativeLayout, this throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_video_bg;
      RelativeLayout rlVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoBg == null) {
        break missingId;
      }

      id = R.id.search_image_view;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new ItemSearchImageBinding((RelativeLayout) rootView, iconAlbumVideo, rlContainer,
          rlVideoBg, searchImageView, tvVideoDuration);
    }
    // Converts the failing integer id into its package:type/entry resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
