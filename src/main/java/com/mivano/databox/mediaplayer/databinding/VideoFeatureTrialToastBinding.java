/*
 * Maps the feature trial toast layout, a LinearLayout root with a title text and a second text
 * child, onto typed fields. The inflate overloads produce the view tree and pass its root to bind.
 * bind finds both text views by id, then builds the binding or throws with the name of the first
 * view it could not find. Each method opens by asking InstrumentAPI.support about the shared
 * static $surgeonFlag and its own key. When support is reported, the method returns the result of
 * surgeon$dispatch instead of running its body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoFeatureTrialToastBinding implements ViewBinding {
  /**
   * The static value every method checks before its own logic; it is shared across the whole
   * class.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvToastTitle;

  @NonNull
  public final TextView tvToastVip;

  /**
   * Keeps the passed views unchanged; only bind checks that they exist before constructing.
   */
  public VideoFeatureTrialToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvToastTitle, @NonNull TextView tvToastVip) {
    this.rootView = rootView;
    this.tvToastTitle = tvToastTitle;
    this.tvToastVip = tvToastVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-553460725")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-553460725", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoFeatureTrialToastBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "152482757")) {
      return (VideoFeatureTrialToastBinding) surgeon.surgeon$dispatch("152482757",
          new Object[]{inflater});
    }
    // Uses the full overload with no parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFeatureTrialToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1311739638")) {
      return (VideoFeatureTrialToastBinding) surgeon.surgeon$dispatch("-1311739638",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false makes inflate return the layout root; any attach then
    // happens explicitly through addView. A null parent combined with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.video_feature_trial_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFeatureTrialToastBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1186031249")) {
      return (VideoFeatureTrialToastBinding) surgeon.surgeon$dispatch("1186031249",
          new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // The id is recorded before each search, so a break reports the view that was missing. If
    // tv_toast_title is found and tv_toast_vip is not, id holds R.id.tv_toast_vip.
    missingId: {
      id = R.id.tv_toast_title;
      TextView tvToastTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToastTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast_vip;
      TextView tvToastVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToastVip == null) {
        break missingId;
      }

      // The unchecked cast of the root throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new VideoFeatureTrialToastBinding((LinearLayout) rootView, tvToastTitle, tvToastVip);
    }
    // getResourceName resolves the remembered id to its name, which the NullPointerException
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
