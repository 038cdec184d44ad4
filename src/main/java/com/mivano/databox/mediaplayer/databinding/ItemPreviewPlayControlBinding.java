/*
 * Binds the preview playback control layout: a RelativeLayout root holding twelve required child
 * views, namely the wrappers, the bottom bar, the play/pause, fullscreen and retry controls, the
 * loading view, the seek bar, and the position and duration labels. inflate inflates the layout
 * resource and passes the root to bind. bind can also be called on an already inflated view. bind
 * resolves the children one at a time in declaration order and stops at the first one that is
 * missing, so a binding exists only when every child was found. Each method first checks the
 * static $surgeonFlag hook and, if it reports support for the method's key, returns that hook's
 * dispatch result instead.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemPreviewPlayControlBinding implements ViewBinding {
  /**
   * Read once per call into a local, so that a single reference serves both the support check and
   * the dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final FrameLayout btnPlayPause;

  @NonNull
  public final ImageView btnPlayPauseImg;

  @NonNull
  public final LinearLayout btnRetry;

  @NonNull
  public final TextView btnRetryTextView;

  @NonNull
  public final RelativeLayout controlWrapper;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final RelativeLayout playerWrapper;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  public ItemPreviewPlayControlBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView btnFullscreen,
      @NonNull FrameLayout btnPlayPause, @NonNull ImageView btnPlayPauseImg,
      @NonNull LinearLayout btnRetry, @NonNull TextView btnRetryTextView,
      @NonNull RelativeLayout controlWrapper, @NonNull FrameLayout loadingView,
      @NonNull RelativeLayout playerWrapper, @NonNull SeekBar seekBar,
      @NonNull TextView tvDuration, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnFullscreen = btnFullscreen;
    this.btnPlayPause = btnPlayPause;
    this.btnPlayPauseImg = btnPlayPauseImg;
    this.btnRetry = btnRetry;
    this.btnRetryTextView = btnRetryTextView;
    this.controlWrapper = controlWrapper;
    this.loadingView = loadingView;
    this.playerWrapper = playerWrapper;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1351934532")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1351934532", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1968175419")) {
      return (ItemPreviewPlayControlBinding) surgeon.surgeon$dispatch("-1968175419",
          new Object[]{inflater});
    }
    // Shorthand for inflating with no parent and no attaching; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-905244390")) {
      return (ItemPreviewPlayControlBinding) surgeon.surgeon$dispatch("-905244390",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToParent is applied by hand below instead of being given to inflate, and that addView
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPlayControlBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1223144287")) {
      return (ItemPreviewPlayControlBinding) surgeon.surgeon$dispatch("-1223144287",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // id is reassigned before every lookup, so after any break it names the first view that
      // could not be found. For example, if bottomBar and btnFullscreen resolve but btnPlayPause
      // does not, id holds R.id.btnPlayPause and no later lookups run.
      id = R.id.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      ImageView btnFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      FrameLayout btnPlayPause = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPlayPauseImg;
      ImageView btnPlayPauseImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseImg == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      LinearLayout btnRetry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnRetryTextView;
      TextView btnRetryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetryTextView == null) {
        break missingId;
      }

      id = R.id.controlWrapper;
      RelativeLayout controlWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlWrapper == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playerWrapper;
      RelativeLayout playerWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerWrapper == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // Each result is cast to the field's declared type, so a view with the right id but a
      // different class throws ClassCastException instead of being reported as missing.
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The arguments follow the
      // constructor's parameter order, which differs from the field names only in type, so
      // swapping two same-typed arguments would compile but bind the wrong views.
      return new ItemPreviewPlayControlBinding((RelativeLayout) rootView, bottomBar, btnFullscreen,
          btnPlayPause, btnPlayPauseImg, btnRetry, btnRetryTextView, controlWrapper, loadingView,
          playerWrapper, seekBar, tvDuration, tvPosition);
    }
    // Only reachable through a break. getResourceName turns the stored id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
