/*
 * Binds banner_audio_player to typed view references. inflate builds the tree from the layout and
 * passes the root to bind, which checks three ids under it and wraps the results together with the
 * root. The root RelativeLayout is exposed twice, by getRoot() and as playerLayout. Both hold the
 * same object, so a change made through either one affects the same view.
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

import com.mivano.databox.R;

public final class BannerAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPlayingClose;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final TextView tvPlayingHead;

  @NonNull
  public final TextView tvPlayingTitle;

  private BannerAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPlayingClose, @NonNull RelativeLayout playerLayout,
      @NonNull TextView tvPlayingHead, @NonNull TextView tvPlayingTitle) {
    this.rootView = rootView;
    this.imgPlayingClose = imgPlayingClose;
    this.playerLayout = playerLayout;
    this.tvPlayingHead = tvPlayingHead;
    this.tvPlayingTitle = tvPlayingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated root without a parent and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies layout params. Attaching
    // happens below when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.banner_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_playing_close;
      ImageView imgPlayingClose = rootView.findViewById(id);
      if (imgPlayingClose == null) {
        break missingId;
      }

      // No lookup here: playerLayout is the root itself, so it can never be missing and needs no
      // id check. The cast fails if the root is not a RelativeLayout.
      RelativeLayout playerLayout = (RelativeLayout) rootView;

      id = R.id.tv_playing_head;
      TextView tvPlayingHead = rootView.findViewById(id);
      if (tvPlayingHead == null) {
        break missingId;
      }

      id = R.id.tv_playing_title;
      TextView tvPlayingTitle = rootView.findViewById(id);
      if (tvPlayingTitle == null) {
        break missingId;
      }

      return new BannerAudioPlayerBinding((RelativeLayout) rootView, imgPlayingClose, playerLayout,
          tvPlayingHead, tvPlayingTitle);
    }
    // id still holds the last id tried, and its resource name goes into the exception message. For
    // example, it is tv_playing_head when the close image was found but the head text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
