/*
 * Binds the audio_player layout: a RelativeLayout root holding an info view, FrameLayout and
 * ImageButton controls, text views, a SeekBar, a CardView and a RecyclerView. inflate builds the
 * tree, and bind looks up all 18 child ids in a fixed order. Each id is stored before its lookup,
 * so the first missing one can be named in the NullPointerException that ends binding. The private
 * constructor runs only when every view is found, so fields of a returned binding are never null.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.videoplayer.AudioInfoView;

public final class AudioPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioInfoView audioInfoView;

  /**
   * Bound from R.id.btn_back_15s; the layout must declare a FrameLayout there, not a Button.
   */
  @NonNull
  public final FrameLayout rewindButton;

  /**
   * Bound from R.id.btn_confirm_speed but typed TextView; the btn_ prefix of the id does not match
   * the view type.
   */
  @NonNull
  public final TextView confirmSpeedText;

  /**
   * Bound from R.id.btn_forward_30s as a FrameLayout.
   */
  @NonNull
  public final FrameLayout forwardButton;

  @NonNull
  public final FrameLayout nextButton;

  /**
   * Bound from R.id.btn_play_mode as a TextView.
   */
  @NonNull
  public final TextView playModeText;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * Bound from R.id.btn_pre.
   */
  @NonNull
  public final FrameLayout previousButton;

  /**
   * Bound from R.id.btn_speed as a TextView; speedTitleText below is a separate view at
   * R.id.tv_speed_title.
   */
  @NonNull
  public final TextView speedText;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout speedLayout;

  /**
   * Bound from R.id.progress as a CardView; the draggable control is seekBar, and progressText is
   * a separate TextView at R.id.tv_progress.
   */
  @NonNull
  public final CardView progressCard;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Only the view is bound here; no adapter or layout manager is set in this class, so callers
   * must supply them before it shows items.
   */
  @NonNull
  public final RecyclerView speedRecyclerView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView speedTitleText;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private AudioPlayerBinding(@NonNull RelativeLayout rootView, @NonNull AudioInfoView audioInfoView,
      @NonNull FrameLayout rewindButton, @NonNull TextView confirmSpeedText,
      @NonNull FrameLayout forwardButton, @NonNull FrameLayout nextButton,
      @NonNull TextView playModeText, @NonNull ImageButton playPauseButton,
      @NonNull FrameLayout previousButton, @NonNull TextView speedText,
      @NonNull LinearLayout controlLayout, @NonNull RelativeLayout speedLayout,
      @NonNull CardView progressCard, @NonNull SeekBar seekBar,
      @NonNull RecyclerView speedRecyclerView, @NonNull TextView durationText,
      @NonNull TextView positionText, @NonNull TextView progressText,
      @NonNull TextView speedTitleText) {
    this.rootView = rootView;
    this.audioInfoView = audioInfoView;
    this.rewindButton = rewindButton;
    this.confirmSpeedText = confirmSpeedText;
    this.forwardButton = forwardButton;
    this.nextButton = nextButton;
    this.playModeText = playModeText;
    this.playPauseButton = playPauseButton;
    this.previousButton = previousButton;
    this.speedText = speedText;
    this.controlLayout = controlLayout;
    this.speedLayout = speedLayout;
    this.progressCard = progressCard;
    this.seekBar = seekBar;
    this.speedRecyclerView = speedRecyclerView;
    this.durationText = durationText;
    this.positionText = positionText;
    this.progressText = progressText;
    this.speedTitleText = speedTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // a given parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.audio_player, parent, false);
    // Requires a non-null parent when true; the root is added before bind runs, so it stays in the
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so the id reported on failure is the first
      // missing view in this sequence, not necessarily the only one.
      id = R.id.audioInfoView;
      // findViewById casts to the declared type, so a view at this id of a different class fails
      // with ClassCastException rather than returning null.
      AudioInfoView audioInfoView = rootView.findViewById(id);
      if (audioInfoView == null) {
        break missingId;
      }

      id = R.id.btn_back_15s;
      FrameLayout rewindButton = rootView.findViewById(id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm_speed;
      TextView confirmSpeedText = rootView.findViewById(id);
      if (confirmSpeedText == null) {
        break missingId;
      }

      id = R.id.btn_forward_30s;
      FrameLayout forwardButton = rootView.findViewById(id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FrameLayout nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btn_play_mode;
      TextView playModeText = rootView.findViewById(id);
      if (playModeText == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageButton playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      FrameLayout previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      RelativeLayout speedLayout = rootView.findViewById(id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      CardView progressCard = rootView.findViewById(id);
      if (progressCard == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speedRecyclerView;
      RecyclerView speedRecyclerView = rootView.findViewById(id);
      if (speedRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView positionText = rootView.findViewById(id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      TextView speedTitleText = rootView.findViewById(id);
      if (speedTitleText == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root and runs only after all 18 lookups pass.
      return new AudioPlayerBinding((RelativeLayout) rootView, audioInfoView, rewindButton,
          confirmSpeedText, forwardButton, nextButton, playModeText, playPauseButton, previousButton,
          speedText, controlLayout, speedLayout, progressCard, seekBar, speedRecyclerView,
          durationText, positionText, progressText, speedTitleText);
    }
    // getResourceName returns package:type/entry, so the message carries a readable id; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
