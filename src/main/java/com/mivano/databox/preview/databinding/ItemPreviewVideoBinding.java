/*
 * Connects the video preview item layout to typed, final references to its views. The inflate
 * overloads build the view tree from the layout resource, optionally add it to a parent, and hand
 * the root to bind. bind looks up each required child by id and throws on the first one that is
 * absent, so a returned binding never holds a null view. Every public method first asks the static
 * hook whether it supports that method's key, and if so returns the hook's result in place of its
 * own.
 */
package com.mivano.databox.preview.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.simplevideoview.ApolloVideoView;
import com.mivano.databox.preview.R;
import com.mivano.databox.uikit.widgets.SlidingFrameLayout;

public final class ItemPreviewVideoBinding implements ViewBinding {
  /**
   * Checked at the start of every method; whenever it does not report support for a method's key,
   * that method runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final SlidingFrameLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailBg;

  @NonNull
  public final FrameLayout layoutActionGroup;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final FrameLayout layoutPlayGroup;

  @NonNull
  public final LinearLayout layoutPreview;

  @NonNull
  public final LinearLayout layoutPreviewEnd;

  @NonNull
  public final LinearLayout layoutPreviewPlay;

  @NonNull
  public final RelativeLayout layoutVideoInfo;

  @NonNull
  public final SlidingFrameLayout slidingFrameLayout;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final ApolloVideoView videoPlayView;

  @NonNull
  public final FrameLayout videoProgressBarLayoutAnchor;

  /**
   * Only stores the references and checks nothing; bind is the path that first proves every view
   * exists.
   */
  public ItemPreviewVideoBinding(@NonNull SlidingFrameLayout rootView, @NonNull ImageView imgPlay,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivThumbnailBg,
      @NonNull FrameLayout layoutActionGroup, @NonNull ConstraintLayout layoutImage,
      @NonNull FrameLayout layoutPlayGroup, @NonNull LinearLayout layoutPreview,
      @NonNull LinearLayout layoutPreviewEnd, @NonNull LinearLayout layoutPreviewPlay,
      @NonNull RelativeLayout layoutVideoInfo,
      @NonNull SlidingFrameLayout slidingFrameLayout, @NonNull TextView tvReplay,
      @NonNull TextView tvSave, @NonNull TextView tvVideoDuration, @NonNull TextView tvVideoSize,
      @NonNull ApolloVideoView videoPlayView, @NonNull FrameLayout videoProgressBarLayoutAnchor) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailBg = ivThumbnailBg;
    this.layoutActionGroup = layoutActionGroup;
    this.layoutImage = layoutImage;
    this.layoutPlayGroup = layoutPlayGroup;
    this.layoutPreview = layoutPreview;
    this.layoutPreviewEnd = layoutPreviewEnd;
    this.layoutPreviewPlay = layoutPreviewPlay;
    this.layoutVideoInfo = layoutVideoInfo;
    this.slidingFrameLayout = slidingFrameLayout;
    this.tvReplay = tvReplay;
    this.tvSave = tvSave;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoSize = tvVideoSize;
    this.videoPlayView = videoPlayView;
    this.videoProgressBarLayoutAnchor = videoProgressBarLayoutAnchor;
  }

  @Override
  @NonNull
  public SlidingFrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1031777728")) {
      return (SlidingFrameLayout) surgeon.surgeon$dispatch("-1031777728", new Object[]{this});
    }
    // Without hook support the stored root is returned unchanged, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-624302939")) {
      return (ItemPreviewVideoBinding) surgeon.surgeon$dispatch("-624302939", new Object[]{inflater});
    }
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1004724680")) {
      return (ItemPreviewVideoBinding) surgeon.surgeon$dispatch("-1004724680",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false stops the inflater from attaching, yet a given parent still supplies the
    // root's layout params, which addView then keeps.
    View root = inflater.inflate(R.layout.item_preview_video, parent, false);
    // If attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVideoBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "82311615")) {
      return (ItemPreviewVideoBinding) surgeon.surgeon$dispatch("82311615", new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup. Example: img_play is found but iv_thumbnail is not, so
    // the block exits with id = R.id.iv_thumbnail and the exception names that view.
    missingId: {
      id = R.id.img_play;
      // findChildViewById searches the views below rootView, not rootView itself, so the root's
      // own id is never matched here.
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_bg;
      ImageView ivThumbnailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailBg == null) {
        break missingId;
      }

      id = R.id.layout_action_group;
      FrameLayout layoutActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionGroup == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_play_group;
      FrameLayout layoutPlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayGroup == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      LinearLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview_end;
      LinearLayout layoutPreviewEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewEnd == null) {
        break missingId;
      }

      id = R.id.layout_preview_play;
      LinearLayout layoutPreviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewPlay == null) {
        break missingId;
      }

      id = R.id.layout_video_info;
      RelativeLayout layoutVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoInfo == null) {
        break missingId;
      }

      // A root that is not a SlidingFrameLayout throws ClassCastException here, after the first
      // ten lookups succeed and before tv_replay is checked.
      SlidingFrameLayout slidingFrameLayout = (SlidingFrameLayout) rootView;

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.videoPlayView;
      ApolloVideoView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.videoProgressBarLayoutAnchor;
      FrameLayout videoProgressBarLayoutAnchor = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBarLayoutAnchor == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the same cast root fills both
      // rootView and slidingFrameLayout.
      return new ItemPreviewVideoBinding((SlidingFrameLayout) rootView, imgPlay, ivThumbnail,
          ivThumbnailBg, layoutActionGroup, layoutImage, layoutPlayGroup, layoutPreview,
          layoutPreviewEnd, layoutPreviewPlay, layoutVideoInfo, slidingFrameLayout, tvReplay,
          tvSave, tvVideoDuration, tvVideoSize, videoPlayView, videoProgressBarLayoutAnchor);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message is readable; it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view aborts the bind, and no partially filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
