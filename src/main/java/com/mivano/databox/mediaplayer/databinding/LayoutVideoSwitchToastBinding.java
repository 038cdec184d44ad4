/*
 * Binds the switch-toast layout to final fields: a LinearLayout root with an ImageView and three
 * TextViews named tvStart, tvSVIP and tvEnd. Unlike the FrameLayout-rooted bindings, getRoot and
 * the cast in bind use LinearLayout. Both inflate overloads lead into bind, which resolves the
 * four children by id and throws, naming the first one that is absent. Each method first offers
 * its call to the shared ISurgeon through InstrumentAPI and returns the dispatched result when its
 * key is supported.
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

public final class LayoutVideoSwitchToastBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSVIP;

  @NonNull
  public final TextView tvStart;

  public LayoutVideoSwitchToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull TextView tvEnd, @NonNull TextView tvSVIP,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.tvEnd = tvEnd;
    this.tvSVIP = tvSVIP;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1534100277")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1534100277", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVideoSwitchToastBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-949344251")) {
      return (LayoutVideoSwitchToastBinding) surgeon.surgeon$dispatch("-949344251",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so the result is detached and its
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSwitchToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "634959926")) {
      return (LayoutVideoSwitchToastBinding) surgeon.surgeon$dispatch("634959926",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.layout_video_switch_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSwitchToastBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2062217667")) {
      return (LayoutVideoSwitchToastBinding) surgeon.surgeon$dispatch("-2062217667",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // Children are checked in the order leftIcon, tvEnd, tvSVIP, tvStart. If tvEnd and tvStart
      // are both absent, tvEnd is the one reported.
      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvSVIP;
      TextView tvSVIP = ViewBindings.findChildViewById(rootView, id);
      if (tvSVIP == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException once all four children are found.
      return new LayoutVideoSwitchToastBinding((LinearLayout) rootView, leftIcon, tvEnd, tvSVIP,
          tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name rather than the raw int, for example one
    // ending in id/tvSVIP.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
