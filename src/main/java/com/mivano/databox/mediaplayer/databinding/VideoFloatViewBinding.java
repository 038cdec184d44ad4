/*
 * Wraps the floating view layout in typed fields: a LinearLayout root with a close image, a time
 * text, a time container, and three FrameLayout wave lines. Both inflate methods build the views
 * and hand the root to bind. bind checks the six children one by one in declaration order, and the
 * first missing one stops it with an error naming that id. All methods first test the shared
 * static $surgeonFlag with InstrumentAPI.support under their own key. A supported key sends the
 * call to surgeon$dispatch, whose result is returned.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoFloatViewBinding implements ViewBinding {
  /**
   * Checked at the start of every method; a single static value covers the whole class.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout viewTime;

  @NonNull
  public final FrameLayout waveViewLine1;

  @NonNull
  public final FrameLayout waveViewLine2;

  @NonNull
  public final FrameLayout waveViewLine3;

  /**
   * Assigns all six children and the root directly. Because bind verifies every lookup beforehand,
   * bind is the path that guarantees non-null arguments.
   */
  public VideoFloatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView tvTime, @NonNull LinearLayout viewTime, @NonNull FrameLayout waveViewLine1,
      @NonNull FrameLayout waveViewLine2, @NonNull FrameLayout waveViewLine3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTime = tvTime;
    this.viewTime = viewTime;
    this.waveViewLine1 = waveViewLine1;
    this.waveViewLine2 = waveViewLine2;
    this.waveViewLine3 = waveViewLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1329973745")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1329973745", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1269837701")) {
      return (VideoFloatViewBinding) surgeon.surgeon$dispatch("1269837701",
          new Object[]{inflater});
    }
    // Equivalent to the full overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-654492994")) {
      return (VideoFloatViewBinding) surgeon.surgeon$dispatch("-654492994",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflate call never attaches, so it returns the layout root; attaching is left to
    // addView. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.video_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFloatViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1904084283")) {
      return (VideoFloatViewBinding) surgeon.surgeon$dispatch("-1904084283",
          new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Six lookups run in a fixed order, each storing its id first. Only the earliest missing view
    // is reported. For example, if btnClose, tvTime, viewTime and wave_view_line1 are found but
    // wave_view_line2 is not, id is R.id.wave_view_line2, and wave_view_line3 is never searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewTime;
      LinearLayout viewTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      id = R.id.wave_view_line1;
      FrameLayout waveViewLine1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (waveViewLine1 == null) {
        break missingId;
      }

      id = R.id.wave_view_line2;
      FrameLayout waveViewLine2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (waveViewLine2 == null) {
        break missingId;
      }

      id = R.id.wave_view_line3;
      FrameLayout waveViewLine3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (waveViewLine3 == null) {
        break missingId;
      }

      // Only reached once all six lookups succeed. The root cast is unchecked, so a
      // non-LinearLayout root throws ClassCastException here.
      return new VideoFloatViewBinding((LinearLayout) rootView, btnClose, tvTime, viewTime,
          waveViewLine1, waveViewLine2, waveViewLine3);
    }
    // Turns the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
