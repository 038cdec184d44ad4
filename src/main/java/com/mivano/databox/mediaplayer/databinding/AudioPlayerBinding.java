/*
 * Binds the audio_player layout to a RelativeLayout root and seventeen typed descendants. Among
 * them are FrameLayout and ImageButton controls, TextViews, a LinearLayout, a PlayerSpeedView, a
 * CardView, a ProgressBar, a SeekBar and an AudioInfoView. inflate builds the view tree and passes
 * its root to bind. bind resolves every id in a fixed order and returns a binding only when all of
 * them are present; otherwise it throws, naming the first id that is absent. Each method first
 * checks whether the shared static ISurgeon hook handles its key. If so, it returns the hook's
 * dispatched result instead of running its own body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.mediaplayer.music.AudioInfoView;
import com.mivano.databox.uikit.widgets.playspeed.PlayerSpeedView;

public final class AudioPlayerBinding implements ViewBinding {
  /**
   * Read once per call into a local, so the support check and the dispatch use the same hook
   * reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AudioInfoView audioInfoView;

  @NonNull
  public final FrameLayout btnBack15s;

  @NonNull
  public final FrameLayout btnForward30s;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final TextView btnPlayList;

  @NonNull
  public final TextView btnPlayMode;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final FrameLayout btnPre;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final PlayerSpeedView playerSpeed;

  @NonNull
  public final CardView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvProgress;

  /**
   * Takes views that are already resolved and does not check them; going through bind ensures that
   * none of the seventeen is null.
   */
  public AudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioInfoView audioInfoView, @NonNull FrameLayout btnBack15s,
      @NonNull FrameLayout btnForward30s, @NonNull FrameLayout btnNext,
      @NonNull TextView btnPlayList, @NonNull TextView btnPlayMode,
      @NonNull ImageButton btnPlayPause, @NonNull FrameLayout btnPre, @NonNull TextView btnSpeed,
      @NonNull LinearLayout layoutControl, @NonNull PlayerSpeedView playerSpeed,
      @NonNull CardView progress, @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull TextView tvDuration, @NonNull TextView tvPosition, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.audioInfoView = audioInfoView;
    this.btnBack15s = btnBack15s;
    this.btnForward30s = btnForward30s;
    this.btnNext = btnNext;
    this.btnPlayList = btnPlayList;
    this.btnPlayMode = btnPlayMode;
    this.btnPlayPause = btnPlayPause;
    this.btnPre = btnPre;
    this.btnSpeed = btnSpeed;
    this.layoutControl = layoutControl;
    this.playerSpeed = playerSpeed;
    this.progress = progress;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root unless the hook claims this key.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "880049887")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("880049887", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2124951057")) {
      return (AudioPlayerBinding) surgeon.surgeon$dispatch("-2124951057", new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "554185824")) {
      return (AudioPlayerBinding) surgeon.surgeon$dispatch("554185824",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so the inflater returns the layout root itself; attaching happens
    // afterwards only on request.
    View root = inflater.inflate(R.layout.audio_player, parent, false);
    if (attachToParent) {
      // Dereferences the nullable parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-144520839")) {
      return (AudioPlayerBinding) surgeon.surgeon$dispatch("-144520839", new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order the fields are declared and stop at the first miss. If both
    // progress and seek_bar were absent, only R.id.progress would be reported, because the break
    // happens before seek_bar is searched.
    missingId: {
      id = R.id.audioInfoView;
      // findChildViewById is generic, so the result is cast at this assignment; a layout view of
      // another type throws ClassCastException here rather than returning null.
      AudioInfoView audioInfoView = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoView == null) {
        break missingId;
      }

      id = R.id.btn_back_15s;
      FrameLayout btnBack15s = ViewBindings.findChildViewById(rootView, id);
      if (btnBack15s == null) {
        break missingId;
      }

      id = R.id.btn_forward_30s;
      FrameLayout btnForward30s = ViewBindings.findChildViewById(rootView, id);
      if (btnForward30s == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play_list;
      TextView btnPlayList = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayList == null) {
        break missingId;
      }

      id = R.id.btn_play_mode;
      TextView btnPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMode == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      FrameLayout btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      // Bound as the uikit PlayerSpeedView, so the layout must declare that exact class (or a
      // subclass) under this id.
      id = R.id.player_speed;
      PlayerSpeedView playerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playerSpeed == null) {
        break missingId;
      }

      // This id resolves to a CardView, separate from the ProgressBar found under progress_bar
      // just below.
      id = R.id.progress;
      CardView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new AudioPlayerBinding((RelativeLayout) rootView, audioInfoView, btnBack15s,
          btnForward30s, btnNext, btnPlayList, btnPlayMode, btnPlayPause, btnPre, btnSpeed,
          layoutControl, playerSpeed, progress, progressBar, seekBar, tvDuration, tvPosition,
          tvProgress);
    }
    // Looks up the full resource name of the id left by the failing step, so the message
    // identifies the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
