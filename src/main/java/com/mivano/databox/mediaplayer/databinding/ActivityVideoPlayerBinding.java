/*
 * Binds R.layout.activity_video_player, a LinearLayout root with four required children: a
 * VideoPlayControlView, two FrameLayouts and a FastShareImageLayout. Both inflate overloads build
 * the view tree and call bind. bind finds each child by id in order and builds the binding, or
 * throws naming the first id it could not find. getRoot, both inflate overloads and bind each
 * first check InstrumentAPI for their key and, when it is supported, return what
 * $surgeonFlag.surgeon$dispatch gives.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.mediaplayer.video.widget.VideoPlayControlView;
import com.mivano.databox.share.launch.FastShareImageLayout;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Static hook checked by every method except the constructor; if support is false for the key,
   * the method runs normally.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VideoPlayControlView controlView;

  @NonNull
  public final FrameLayout embeddedContainer;

  @NonNull
  public final FastShareImageLayout shareImagePanel;

  @NonNull
  public final FrameLayout videoWrapper;

  public ActivityVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull VideoPlayControlView controlView, @NonNull FrameLayout embeddedContainer,
      @NonNull FastShareImageLayout shareImagePanel, @NonNull FrameLayout videoWrapper) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.embeddedContainer = embeddedContainer;
    this.shareImagePanel = shareImagePanel;
    this.videoWrapper = videoWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "275245776")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("275245776", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1690521701")) {
      return (ActivityVideoPlayerBinding) $surgeonFlag.surgeon$dispatch("-1690521701", new Object[]{inflater});
    }
    // Delegates to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-741830880")) {
      return (ActivityVideoPlayerBinding) $surgeonFlag.surgeon$dispatch("-741830880", new Object[]{inflater, parent, attachToParent});
    }
    // Inflation uses parent for layout params but never attaches. The root joins parent only
    // through the addView below, and only when attachToParent is true, which then needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1577450169")) {
      return (ActivityVideoPlayerBinding) $surgeonFlag.surgeon$dispatch("1577450169", new Object[]{rootView});
    }
    int id;
    // Lookups go control_view, embedded_container, shareImagePanel, video_wrapper. Each writes id
    // first, so if, say, control_view and embedded_container exist but shareImagePanel does not,
    // the break leaves id as R.id.shareImagePanel and video_wrapper is never looked up.
    missingId: {
      id = R.id.control_view;
      VideoPlayControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.embedded_container;
      FrameLayout embeddedContainer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedContainer == null) {
        break missingId;
      }

      id = R.id.shareImagePanel;
      FastShareImageLayout shareImagePanel = ViewBindings.findChildViewById(rootView, id);
      if (shareImagePanel == null) {
        break missingId;
      }

      id = R.id.video_wrapper;
      FrameLayout videoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoWrapper == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new ActivityVideoPlayerBinding((LinearLayout) rootView, controlView,
          embeddedContainer, shareImagePanel, videoWrapper);
    }
    // Looks up the resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
