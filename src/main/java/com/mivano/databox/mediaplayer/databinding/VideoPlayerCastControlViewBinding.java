/*
 * Wraps the cast control layout: it inflates a view tree or takes an existing one, looks up seven
 * required child views by id, and keeps them with the RelativeLayout root in final fields. Both
 * inflate overloads end in bind, which builds the instance only when every child is found and
 * otherwise throws, naming the first missing id. Each public method first checks the static
 * $surgeonFlag hook. When InstrumentAPI.support accepts the method's key, the method returns
 * whatever the hook's dispatch yields instead of running its own body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;
import com.google.android.material.button.MaterialButton;

public final class VideoPlayerCastControlViewBinding implements ViewBinding {
  /**
   * Static, so one hook serves every instance and every static factory of this class.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCastBackward;

  @NonNull
  public final MaterialButton btnCastChangeDevice;

  @NonNull
  public final MaterialButton btnCastExit;

  @NonNull
  public final MaterialButton btnCastForward;

  @NonNull
  public final MaterialButton btnCastPlayPause;

  @NonNull
  public final View centerAnchor;

  @NonNull
  public final TextView multiScreenName;

  public VideoPlayerCastControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCastBackward, @NonNull MaterialButton btnCastChangeDevice,
      @NonNull MaterialButton btnCastExit, @NonNull MaterialButton btnCastForward,
      @NonNull MaterialButton btnCastPlayPause, @NonNull View centerAnchor,
      @NonNull TextView multiScreenName) {
    this.rootView = rootView;
    this.btnCastBackward = btnCastBackward;
    this.btnCastChangeDevice = btnCastChangeDevice;
    this.btnCastExit = btnCastExit;
    this.btnCastForward = btnCastForward;
    this.btnCastPlayPause = btnCastPlayPause;
    this.centerAnchor = centerAnchor;
    this.multiScreenName = multiScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "916511913")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("916511913", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoPlayerCastControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1600677221")) {
      return (VideoPlayerCastControlViewBinding) surgeon.surgeon$dispatch("1600677221",
          new Object[]{inflater});
    }
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerCastControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1286803072")) {
      return (VideoPlayerCastControlViewBinding) surgeon.surgeon$dispatch("-1286803072",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so a given parent only supplies layout params. Attaching
    // is done below by addView, so bind still receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.video_player_cast_control_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerCastControlViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-176508985")) {
      return (VideoPlayerCastControlViewBinding) surgeon.surgeon$dispatch("-176508985",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnCastBackward;
      // Lookups run in a fixed order and stop at the first null, so id always names the view that
      // failed.
      MaterialButton btnCastBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnCastBackward == null) {
        break missingId;
      }

      id = R.id.btnCastChangeDevice;
      MaterialButton btnCastChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnCastChangeDevice == null) {
        break missingId;
      }

      id = R.id.btnCastExit;
      MaterialButton btnCastExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCastExit == null) {
        break missingId;
      }

      id = R.id.btnCastForward;
      MaterialButton btnCastForward = ViewBindings.findChildViewById(rootView, id);
      if (btnCastForward == null) {
        break missingId;
      }

      id = R.id.btnCastPlayPause;
      MaterialButton btnCastPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnCastPlayPause == null) {
        break missingId;
      }

      id = R.id.centerAnchor;
      View centerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (centerAnchor == null) {
        break missingId;
      }

      id = R.id.multi_screen_name;
      TextView multiScreenName = ViewBindings.findChildViewById(rootView, id);
      if (multiScreenName == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new VideoPlayerCastControlViewBinding((RelativeLayout) rootView, btnCastBackward,
          btnCastChangeDevice, btnCastExit, btnCastForward, btnCastPlayPause, centerAnchor,
          multiScreenName);
    }
    // For example, if btnCastBackward and btnCastChangeDevice resolve but btnCastExit does not, id
    // still holds R.id.btnCastExit, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
