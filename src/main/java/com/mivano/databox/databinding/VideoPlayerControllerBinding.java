/*
 * Binds the views of the video_player_controller layout to typed final fields, so callers reach
 * each control without their own lookups. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from bind on a tree that is already inflated. bind looks
 * up all thirty-six child IDs in a fixed order and casts each one to its declared type. It calls
 * the private constructor only once every view is found, so no field of an instance is ever null.
 * The root must itself be a RelativeLayout, and the first missing ID ends the lookup with a
 * NullPointerException that names it.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.videoplayer.panel.PlayListPanel;
import com.mivano.databox.videoplayer.panel.VideoOptionPanel;
import com.mivano.databox.widgets.TextViewMarquees;

/**
 * The class is final and its constructor private, so bind is the one place instances are made;
 * ViewBinding lets generic code reach the tree through getRoot alone.
 */
public final class VideoPlayerControllerBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to RelativeLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView airPlay;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btnGuideConfirm;

  @NonNull
  public final FrameLayout changeBrightness;

  @NonNull
  public final ProgressBar changeBrightnessProgress;

  @NonNull
  public final LinearLayout changePosition;

  @NonNull
  public final TextView changePositionCurrent;

  @NonNull
  public final FrameLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final FrameLayout clarityLayout;

  @NonNull
  public final LinearLayout completed;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgVolume;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageView lock;

  /**
   * Typed as plain View, so bind accepts any view class under the mask ID without a cast; every
   * other field has a narrower type, and a layout class that does not match fails its cast
   * instead.
   */
  @NonNull
  public final View mask;

  /**
   * bind casts to VideoOptionPanel, so the layout element with this ID must be that class or a
   * subclass, or binding throws ClassCastException; playListPanel and title follow the same rule
   * for their own types.
   */
  @NonNull
  public final VideoOptionPanel optionPanel;

  @NonNull
  public final FrameLayout playControl;

  @NonNull
  public final PlayListPanel playListPanel;

  @NonNull
  public final TextView playlist;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView replay;

  @NonNull
  public final ImageView restartOrPause;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextViewMarquees title;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final FrameLayout viewGuide;

  @NonNull
  public final LinearLayout x2Playing;

  /**
   * Only bind calls this, after checking every reference. Many parameters share a type, so a
   * swapped argument in bind's call would still compile but bind the wrong view, for example
   * duration and position, which are both TextViews.
   */
  private VideoPlayerControllerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView airPlay,
      @NonNull ImageView back, @NonNull LinearLayout bottom, @NonNull TextView btnGuideConfirm,
      @NonNull FrameLayout changeBrightness, @NonNull ProgressBar changeBrightnessProgress,
      @NonNull LinearLayout changePosition, @NonNull TextView changePositionCurrent,
      @NonNull FrameLayout changeVolume, @NonNull ProgressBar changeVolumeProgress,
      @NonNull TextView clarity, @NonNull FrameLayout clarityLayout,
      @NonNull LinearLayout completed, @NonNull TextView duration, @NonNull LinearLayout error,
      @NonNull ImageView fullScreen, @NonNull ImageView image, @NonNull ImageView imgVolume,
      @NonNull FrameLayout loading, @NonNull ImageView lock, @NonNull View mask,
      @NonNull VideoOptionPanel optionPanel, @NonNull FrameLayout playControl,
      @NonNull PlayListPanel playListPanel, @NonNull TextView playlist, @NonNull TextView position,
      @NonNull TextView replay, @NonNull ImageView restartOrPause, @NonNull TextView retry,
      @NonNull SeekBar seek, @NonNull TextView speed, @NonNull TextView subtitle,
      @NonNull TextViewMarquees title, @NonNull LinearLayout top, @NonNull FrameLayout viewGuide,
      @NonNull LinearLayout x2Playing) {
    this.rootView = rootView;
    this.airPlay = airPlay;
    this.back = back;
    this.bottom = bottom;
    this.btnGuideConfirm = btnGuideConfirm;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changePosition = changePosition;
    this.changePositionCurrent = changePositionCurrent;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.clarity = clarity;
    this.clarityLayout = clarityLayout;
    this.completed = completed;
    this.duration = duration;
    this.error = error;
    this.fullScreen = fullScreen;
    this.image = image;
    this.imgVolume = imgVolume;
    this.loading = loading;
    this.lock = lock;
    this.mask = mask;
    this.optionPanel = optionPanel;
    this.playControl = playControl;
    this.playListPanel = playListPanel;
    this.playlist = playlist;
    this.position = position;
    this.replay = replay;
    this.restartOrPause = restartOrPause;
    this.retry = retry;
    this.seek = seek;
    this.speed = speed;
    this.subtitle = subtitle;
    this.title = title;
    this.top = top;
    this.viewGuide = viewGuide;
    this.x2Playing = x2Playing;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers can use RelativeLayout methods
   * without casting; each call returns the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's
   * layout_width and layout_height attributes are not applied until the view is added to a
   * container.
   */
  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; the parent is still passed
    // so the root receives layout params built for that container.
    View root = inflater.inflate(R.layout.video_player_controller, parent, false);
    // The view is attached by hand so that the root stays what bind receives; if the inflater
    // attached it, its return value would be the parent, and bind would search the parent and cast
    // it to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required ID is missing the exception is thrown while
    // the inflated root is still attached to the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout, wherever it was inflated; findViewById
   * checks the root and its descendants, and if an ID occurs more than once, whichever match it
   * returns first is the one bound.
   */
  @NonNull
  public static VideoPlayerControllerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after the labeled block it is read to name the view that was
    // missing.
    int id;
    // Each null result breaks out of this block and skips the constructor. For example, if
    // air_play and back exist but bottom does not, the break leaves id set to R.id.bottom and the
    // later lookups never run.
    missingId: {
      id = R.id.air_play;
      // The cast comes before the null check, so a view of the wrong class under this ID throws
      // ClassCastException rather than the missing-view exception; the same holds for every lookup
      // below.
      ImageView airPlay = (ImageView) rootView.findViewById(id);
      if (airPlay == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = (LinearLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_guide_confirm;
      TextView btnGuideConfirm = (TextView) rootView.findViewById(id);
      if (btnGuideConfirm == null) {
        break missingId;
      }

      id = R.id.change_brightness;
      FrameLayout changeBrightness = (FrameLayout) rootView.findViewById(id);
      if (changeBrightness == null) {
        break missingId;
      }

      id = R.id.change_brightness_progress;
      ProgressBar changeBrightnessProgress = (ProgressBar) rootView.findViewById(id);
      if (changeBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.change_position;
      LinearLayout changePosition = (LinearLayout) rootView.findViewById(id);
      if (changePosition == null) {
        break missingId;
      }

      id = R.id.change_position_current;
      TextView changePositionCurrent = (TextView) rootView.findViewById(id);
      if (changePositionCurrent == null) {
        break missingId;
      }

      id = R.id.change_volume;
      FrameLayout changeVolume = (FrameLayout) rootView.findViewById(id);
      if (changeVolume == null) {
        break missingId;
      }

      id = R.id.change_volume_progress;
      ProgressBar changeVolumeProgress = (ProgressBar) rootView.findViewById(id);
      if (changeVolumeProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = (TextView) rootView.findViewById(id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.clarity_layout;
      FrameLayout clarityLayout = (FrameLayout) rootView.findViewById(id);
      if (clarityLayout == null) {
        break missingId;
      }

      id = R.id.completed;
      LinearLayout completed = (LinearLayout) rootView.findViewById(id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = (LinearLayout) rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = (ImageView) rootView.findViewById(id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageView imgVolume = (ImageView) rootView.findViewById(id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = (FrameLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = (ImageView) rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.option_panel;
      VideoOptionPanel optionPanel = (VideoOptionPanel) rootView.findViewById(id);
      if (optionPanel == null) {
        break missingId;
      }

      id = R.id.play_control;
      FrameLayout playControl = (FrameLayout) rootView.findViewById(id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.play_list_panel;
      PlayListPanel playListPanel = (PlayListPanel) rootView.findViewById(id);
      if (playListPanel == null) {
        break missingId;
      }

      id = R.id.playlist;
      TextView playlist = (TextView) rootView.findViewById(id);
      if (playlist == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = (TextView) rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.restart_or_pause;
      ImageView restartOrPause = (ImageView) rootView.findViewById(id);
      if (restartOrPause == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = (TextView) rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = (SeekBar) rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = (TextView) rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewMarquees title = (TextViewMarquees) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = (LinearLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_guide;
      FrameLayout viewGuide = (FrameLayout) rootView.findViewById(id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.x2_playing;
      LinearLayout x2Playing = (LinearLayout) rootView.findViewById(id);
      if (x2Playing == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all thirty-six children were found.
      return new VideoPlayerControllerBinding((RelativeLayout) rootView, airPlay, back, bottom,
          btnGuideConfirm, changeBrightness, changeBrightnessProgress, changePosition,
          changePositionCurrent, changeVolume, changeVolumeProgress, clarity, clarityLayout,
          completed, duration, error, fullScreen, image, imgVolume, loading, lock, mask,
          optionPanel, playControl, playListPanel, playlist, position, replay, restartOrPause,
          retry, seek, speed, subtitle, title, top, viewGuide, x2Playing);
    }
    // getResourceName gives the full package:type/entry name, so the missing bottom from the
    // example above appears as a name ending in id/bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as a NullPointerException whose message is
    // this prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
