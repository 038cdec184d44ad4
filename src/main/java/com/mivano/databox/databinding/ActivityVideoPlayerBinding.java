/*
 * Binds the video player layout, whose root is itself an ApolloVideoPlayer. bind does no id
 * lookup: it casts the given root and stores it in both rootView and videoPlayer, so the two
 * fields refer to the same object.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.videoplayer.ApolloVideoPlayer;

import java.util.Objects;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ApolloVideoPlayer rootView;

  @NonNull
  public final ApolloVideoPlayer videoPlayer;

  private ActivityVideoPlayerBinding(@NonNull ApolloVideoPlayer rootView,
      @NonNull ApolloVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ApolloVideoPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView, rather
    // than later at the cast.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is any other view type.
    ApolloVideoPlayer videoPlayer = (ApolloVideoPlayer) rootView;

    return new ActivityVideoPlayerBinding((ApolloVideoPlayer) rootView, videoPlayer);
  }
}
