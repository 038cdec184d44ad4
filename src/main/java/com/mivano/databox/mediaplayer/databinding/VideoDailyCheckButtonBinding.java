/*
 * Gives typed access to the daily check button layout: a LinearLayout root with an image and a
 * text child. Either inflate overload builds the view tree and delegates to bind. bind fetches the
 * two children by id in a fixed order and builds the binding, or reports the first one missing.
 * Before doing its own work, each method consults the shared static $surgeonFlag through
 * InstrumentAPI.support. When that reports support for the method's key, surgeon$dispatch handles
 * the call and its result is returned.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class VideoDailyCheckButtonBinding implements ViewBinding {
  /**
   * Shared by all methods as the first thing each one checks.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCheck;

  /**
   * Takes already-resolved views and keeps them without validation; bind guarantees they were all
   * found.
   */
  public VideoDailyCheckButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvCheck) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1588381121")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1588381121", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static VideoDailyCheckButtonBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1469094777")) {
      return (VideoDailyCheckButtonBinding) surgeon.surgeon$dispatch("1469094777",
          new Object[]{inflater});
    }
    // Shortcut for the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDailyCheckButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1998847936")) {
      return (VideoDailyCheckButtonBinding) surgeon.surgeon$dispatch("1998847936",
          new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated unattached, and addView below performs any attach. This keeps the
    // returned root the layout's own root in both cases. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.video_daily_check_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDailyCheckButtonBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "159503833")) {
      return (VideoDailyCheckButtonBinding) surgeon.surgeon$dispatch("159503833",
          new Object[]{rootView});
    }
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // A failed lookup breaks out with id still holding the id that was searched. For example, if
    // ivCheck is found but tvCheck is not, the error names tvCheck.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // Casting the root is unchecked; a non-LinearLayout root throws ClassCastException at this
      // point.
      return new VideoDailyCheckButtonBinding((LinearLayout) rootView, ivCheck, tvCheck);
    }
    // Only reached after a break. The resource name of the stored id makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
