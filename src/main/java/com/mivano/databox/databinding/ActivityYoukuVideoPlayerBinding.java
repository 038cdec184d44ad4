/*
 * Wraps the activity_youku_video_player layout, whose root is itself a YoukuVideoPlayer, so there
 * are no child lookups and both fields refer to the same object.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.videoplayer.YoukuVideoPlayer;

public final class ActivityYoukuVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final YoukuVideoPlayer rootView;

  @NonNull
  public final YoukuVideoPlayer videoPlayer;

  private ActivityYoukuVideoPlayerBinding(@NonNull YoukuVideoPlayer rootView,
      @NonNull YoukuVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public YoukuVideoPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoukuVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoukuVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youku_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoukuVideoPlayerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null would succeed and yield a binding with
    // null fields, so a null root is rejected by name here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    YoukuVideoPlayer videoPlayer = (YoukuVideoPlayer) rootView;

    return new ActivityYoukuVideoPlayerBinding((YoukuVideoPlayer) rootView, videoPlayer);
  }
}
