/*
 * Binds the capacity_exceeded_banner layout to four text views: clean, open VIP, speed and
 * subtitle. inflate creates the layout and passes its root to bind. bind fetches each child by id
 * in a fixed order and builds the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first id that was absent. Before doing its own work, each method
 * checks whether the static Surgeon hook handles its key and, if so, returns whatever the hook's
 * dispatch produces.
 */
package com.mivano.databox.transferpage.databinding;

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
import com.mivano.databox.transferpage.R;

public final class CapacityExceededBannerBinding implements ViewBinding {
  // Surgeon instrumentation hook; calls are dispatched through it when it supports a method.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView clean;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView subtitle;

  public CapacityExceededBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView clean,
      @NonNull TextView openVip, @NonNull TextView speed, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.clean = clean;
    this.openVip = openVip;
    this.speed = speed;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A single read of the static hook keeps the check and the dispatch consistent.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1678084609")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1678084609", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static CapacityExceededBannerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "676909629")) {
      return (CapacityExceededBannerBinding) surgeon.surgeon$dispatch("676909629",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attach off, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapacityExceededBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "239841604")) {
      return (CapacityExceededBannerBinding) surgeon.surgeon$dispatch("239841604",
          new Object[]{inflater, parent, attachToParent});
    }
    // attach is always false here so that inflate returns the banner root; the optional addView
    // then attaches it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.capacity_exceeded_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapacityExceededBannerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "58823965")) {
      return (CapacityExceededBannerBinding) surgeon.surgeon$dispatch("58823965",
          new Object[]{rootView});
    }
    // Holds the id currently being looked up, so the exception can name it after a break.
    int id;
    missingId: {
      // Lookups run clean, open_vip, speed, subtitle, and the first null ends the block early.
      id = R.id.clean;
      TextView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.open_vip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout for this cast.
      return new CapacityExceededBannerBinding((LinearLayout) rootView, clean, openVip, speed,
          subtitle);
    }
    // Worked case: if only subtitle is missing, the first three lookups succeed and id ends as
    // R.id.subtitle, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
